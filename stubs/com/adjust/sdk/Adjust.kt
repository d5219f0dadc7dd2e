// Stand-in for the Adjust attribution SDK, which no registry here serves: it takes the app's
// config, lifecycle, push-token and event calls and sends nothing anywhere.
package com.adjust.sdk

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS }

class AdjustConfig(val context: Context, val appToken: String, val environment: String, val allowSuppressLogLevel: Boolean) {
    var logLevel: LogLevel = LogLevel.INFO
        private set

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }
}

open class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String?>()

    fun addCallbackParameter(key: String, value: String?) {
        callbackParameters[key] = value
    }
}

object Adjust {
    private var config: AdjustConfig? = null

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun onResume() {}

    @JvmStatic
    fun onPause() {}

    @JvmStatic
    fun trackEvent(event: AdjustEvent?) {}

    @JvmStatic
    fun setPushToken(token: String?, context: Context?) {}
}
