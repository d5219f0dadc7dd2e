// Stand-ins for the Kakao SDK's configuration models (not served by any registry here).
package com.kakao.sdk.common.model

import android.content.Context
import kakao.KakaoSdkConfig

/** The Kakao hosts the SDK would talk to. */
open class ServerHosts

/** Whether the app's Kakao login asks for project approval. */
class ApprovalType

/** The app's Kakao identity: its key, the custom scheme Kakao links come back on, its package. */
class ApplicationContextInfo(
    context: Context,
    val appKey: String,
    val customScheme: String,
    val type: KakaoSdkConfig.KakaoAppType
) {
    val packageName: String = context.packageName
}
