/*
 * Response callback that ignores whatever weather info it receives, including null.
 */
package app.callbacks

import kr.alreto.app.response.WeatherInfoResponse

internal object WeatherInfoNoopAction : (WeatherInfoResponse?) -> Unit {
    
    override fun invoke(userInfo: WeatherInfoResponse?) {
        // Do nothing.
    }
}
