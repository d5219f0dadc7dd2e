/*
 * Weather-response handler whose invoke discards its argument, for callers that must pass a
 * callback.
 */
package kr.alreto.app.activity

import kotlin.jvm.internal.Lambda
import kr.alreto.app.response.WeatherInfoResponse

// 날씨 응답을 무시하는 콜백
object IgnoreWeatherLambda : Lambda<Unit>(1), Function1<WeatherInfoResponse?, Unit> {
    override fun invoke(response: WeatherInfoResponse?) {}
}
