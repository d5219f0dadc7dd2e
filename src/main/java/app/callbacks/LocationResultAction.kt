/*
 * Asks MainActivity to load weather for the received location, which may be null, with
 * WeatherInfoNoopAction as the callback, unless the result is flagged skipped.
 */
package app.callbacks

import android.location.Location
import kr.alreto.app.activity.MainActivity

class LocationResultAction(
    private val activity: MainActivity
) : (Location?, Boolean) -> Unit {

    override fun invoke(location: Location?, skipped: Boolean) {
        if (!skipped) {
            activity.loadWeather(location, WeatherInfoNoopAction)
        }
    }
}
