/*
 * Works as the timeout partner of a WeatherLocationCallback that shares the same holder and
 * location client. Whichever side reaches the holder first invokes the stored callback and clears
 * it, so the other finds null and reports nothing.
 */
package app.callbacks

import android.location.Location
import app.util.delay
import app.util.isActivityAlive
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kr.alreto.app.activity.WeatherDetailActivity

class WeatherLocationCoroutine(
    private val activity: WeatherDetailActivity,
    private val locationClient: FusedLocationProviderClient,
    private val locationCallback: WeatherLocationCallback,
    private val callbackHolder: Ref.ObjectRef<((Location?, Boolean) -> Unit)?>
) : suspend (CoroutineScope) -> Unit {

    // Stops waiting for a location fix after five seconds and reports no location.
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        if (!isActivityAlive(activity)) {
            return
        }
        // Any exception from removing updates or from the callback is caught and dropped, so the
        // coroutine ends quietly.
        runCatching {
            locationClient.removeLocationUpdates(locationCallback)
            // If a location result has already been handled, the holder is null and nothing is
            // reported here.
            callbackHolder.element?.invoke(null, false)
            callbackHolder.element = null
        }
    }
}
