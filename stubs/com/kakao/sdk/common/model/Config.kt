// Stand-ins for the Kakao SDK's configuration models (not served by any registry here).
package com.kakao.sdk.common.model

import android.content.Context
import android.os.Build
import kakao.KakaoSdkConfig
import java.util.Locale

/** The Kakao hosts the SDK would talk to. */
open class ServerHosts {
    /** Host of the Kakao REST API. */
    open val kapi: String = "kapi.kakao.com"
}

/** Whether the app's Kakao login asks for project approval; null sends no approval type. */
class ApprovalType {
    var value: String? = null
}

/** The app's Kakao identity: its key, the custom scheme Kakao links come back on, its package. */
class ApplicationContextInfo(
    context: Context,
    val appKey: String,
    val customScheme: String,
    val type: KakaoSdkConfig.KakaoAppType
) {
    val packageName: String = context.packageName

    /** Where Kakao sends the authorization code back to the app. */
    val redirectUri: String = "$customScheme://oauth"

    /** The agent header that names the SDK, the system, the language and the app to Kakao. */
    val kaHeader: String = "sdk/${type.name.lowercase()} os/android-${Build.VERSION.SDK_INT} " +
        "lang/${Locale.getDefault().toLanguageTag()} android_pkg/$packageName"
}
