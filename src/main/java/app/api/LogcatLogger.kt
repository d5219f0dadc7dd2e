package app.api

import app.util.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends each OkHttp log line to the debug log through AppLogger.
 */
class LogcatLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        AppLogger.logD(message)
    }
}
