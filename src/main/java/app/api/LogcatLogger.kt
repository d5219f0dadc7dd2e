/*
 * Forwards each OkHttp logging line to the SDK debug log.
 */
package app.api

import com.kakao.sdk.common.util.SdkLog as AppLogger
import okhttp3.logging.HttpLoggingInterceptor

class LogcatLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        AppLogger.logD(message)
    }
}
