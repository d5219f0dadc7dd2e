// Stand-in for the Kakao SDK's logger (not served by any registry here): writes to logcat.
package com.kakao.sdk.common.util

import android.util.Log

object SdkLog {
    private const val TAG = "KakaoSDK"

    fun logD(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun logError(error: Throwable) {
        Log.e(TAG, error.toString(), error)
    }
}
