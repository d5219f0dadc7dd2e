/*
 * Handles a failed location-settings check for either the main screen or the weather detail
 * screen, and the constructor used fixes which one. When the failure is a ResolvableApiException,
 * it starts the resolution for a result with request code 12000. It then stores on the activity a
 * pending action that wraps the activity and the callback. Other failures do nothing.
 */
package app.callbacks;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function2;

import kr.alreto.app.activity.MainActivity;
import kr.alreto.app.activity.RequestLocationAction;
import kr.alreto.app.activity.WeatherDetailActivity;

public final class LocationResolveFailureListener implements OnFailureListener {

    public final int type;

    /**
     * Holds a MainActivity when type is 0 and a WeatherDetailActivity when type is 1. onFailure
     * casts by type, so the two must stay in step.
     */
    public final Object activity;

    public final Function2 callback;

    public LocationResolveFailureListener(MainActivity mainActivity, Function2 function2) {
        this.type = 0;
        this.activity = mainActivity;
        this.callback = function2;
    }

    public LocationResolveFailureListener(WeatherDetailActivity weatherDetailActivity, Function2 function2) {
        this.type = 1;
        this.activity = weatherDetailActivity;
        this.callback = function2;
    }

    @Override
    public final void onFailure(Exception p0) {
        int i = this.type;
        Function2 callback1 = this.callback;
        switch (i) {
            case 0: {
                MainActivity this$0 = (MainActivity) this.activity;
                if (p0 instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException)p0).startResolutionForResult(this$0, 12000);
                        // This is set only after the resolution start returns normally. If that
                        // call throws, the catch skips this step and no pending action is stored.
                        this$0.pendingActivityResultAction = new RequestLocationAction(this$0, callback1);
                    }
                    catch (Throwable throwable) {
                    }
                }
                break;
            }
            default: {
                WeatherDetailActivity this$0 = (WeatherDetailActivity) this.activity;
                if (p0 instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException)p0).startResolutionForResult(this$0, 12000);
                        this$0.pendingActivityResultAction = new LocationRequestAction(this$0, callback1);
                    }
                    catch (Throwable throwable2) {
                    }
                }
                break;
            }
        }
    }
}
