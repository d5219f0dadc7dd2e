/*
 * Starts live location updates once the location-settings check succeeds, for either the main
 * screen or the weather detail screen. On success it creates a fused location client and invokes
 * the callback with null and true. It then registers a location callback with the request and
 * launches a coroutine on the main dispatcher, giving that coroutine the same client, location
 * callback and callback reference. The callback sits in a Ref.ObjectRef, so the location callback
 * and the coroutine share one mutable slot.
 */
package app.callbacks;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kr.alreto.app.activity.LocationResultCallback;
import kr.alreto.app.activity.LocationTimeoutCoroutine;
import kr.alreto.app.activity.MainActivity;
import kr.alreto.app.activity.WeatherDetailActivity;
import app.util.AppUtilKt;

public final class LocationSuccessListener implements OnSuccessListener<Object> {

    /**
     * 0 pairs with the MainActivity constructor and 1 with the WeatherDetailActivity one, and
     * onSuccess casts the activity by this value.
     */
    public final int type;

    public final Object activity;

    public final Function2 callback;

    public final LocationRequest request;

    public LocationSuccessListener(MainActivity mainActivity, Function2 function2, LocationRequest locationRequest) {
        this.type = 0;
        this.activity = mainActivity;
        this.callback = function2;
        this.request = locationRequest;
    }

    public LocationSuccessListener(WeatherDetailActivity weatherDetailActivity, Function2 function2, LocationRequest locationRequest) {
        this.type = 1;
        this.activity = weatherDetailActivity;
        this.callback = function2;
        this.request = locationRequest;
    }

    @Override
    public final void onSuccess(Object p0) {
        int i = this.type;
        Function2 callback1 = this.callback;
        LocationRequest request = this.request;
        switch (i) {
            case 0: {
                MainActivity this$0 = (MainActivity) this.activity;
                FusedLocationProviderClient client1 = new FusedLocationProviderClient(this$0);
                // Both the result callback and the coroutine receive this one reference, so they
                // share the same callback slot.
                Ref.ObjectRef ref = new Ref.ObjectRef();
                ref.element = callback1;
                // The callback runs once here, synchronously, before updates are requested.
                callback1.invoke(null, Boolean.TRUE);
                LocationResultCallback callback = new LocationResultCallback(client1, this$0, ref);
                try {
                    // A throw from registering updates is caught and dropped, so the coroutine
                    // below still launches.
                    client1.requestLocationUpdates(request, callback, null);
                }
                catch (Throwable throwable) {
                }
                LocationTimeoutCoroutine coroutine = new LocationTimeoutCoroutine(this$0, client1, callback, ref);
                // The coroutine is launched in a new scope on the main dispatcher with default
                // start, so it begins without waiting for a location to arrive.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                break;
            }
            default: {
                WeatherDetailActivity this$0 = (WeatherDetailActivity) this.activity;
                FusedLocationProviderClient client2 = new FusedLocationProviderClient(this$0);
                Ref.ObjectRef ref2 = new Ref.ObjectRef();
                ref2.element = callback1;
                callback1.invoke(null, Boolean.TRUE);
                WeatherLocationCallback callback2 = new WeatherLocationCallback(client2, this$0, ref2);
                try {
                    client2.requestLocationUpdates(request, callback2, null);
                }
                catch (Throwable throwable2) {
                }
                WeatherLocationCoroutine coroutine2 = new WeatherLocationCoroutine(this$0, client2, callback2, ref2);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine2);
                break;
            }
}
}
}
