package kr.alreto.app.activity

import android.location.Location
import kotlin.jvm.internal.Lambda

/**
 * 두 번째 인자가 false이면 받은 Location으로 날씨 정보를 불러온다.
 */
class RequestLocationLambda(val activity: MainActivity) : Lambda<Unit>(2),
        Function2<Location?, Boolean, Unit> {
    override fun invoke(location: Location?, weather: Boolean) {
        // A true flag skips the weather load. A null location is passed on as is.
        if (!weather) {
            activity.loadWeather(location, IgnoreWeatherLambda)
        }
    }
}
