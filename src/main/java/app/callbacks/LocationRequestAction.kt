/*
 * Wraps a location request as a no-argument action: invoking it passes the stored callback to the
 * weather activity's requestLocation.
 */
package app.callbacks

import android.location.Location
import kr.alreto.app.activity.WeatherDetailActivity

class LocationRequestAction(
    private val activity: WeatherDetailActivity,
    private val callback: (Location?, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.requestLocation(callback)
    }
}
