/*
 * Handles a single location update. On the first result, it stops further updates. Then, if the
 * activity is alive, it hands the first reported location, or null when none came, to the callback
 * in the shared holder and clears the holder.
 */
package app.callbacks

import android.location.Location
import app.util.isActivityAlive
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.jvm.internal.Ref
import kr.alreto.app.activity.WeatherDetailActivity

class WeatherLocationCallback(
    private val locationClient: FusedLocationProviderClient,
    private val activity: WeatherDetailActivity,
    private val callbackHolder: Ref.ObjectRef<((Location?, Boolean) -> Unit)?>
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult?) {
        // Updates are removed before the alive check, so they stop even when the activity has
        // gone.
        locationClient.removeLocationUpdates(this)
        if (!isActivityAlive(activity)) {
            return
        }
        callbackHolder.element?.let { callback2 ->
            val location = result?.locations?.getOrNull(0)
            callback2.invoke(location, false)
        }
        // Emptying the holder means any other code reading the same holder finds no callback and
        // cannot report a second time.
        callbackHolder.element = null
    }
}
