// Stand-in for the Kakao SDK's share intent builder (not served by any registry here): tells
// whether KakaoTalk can take a share, and builds the intent that hands it a checked template.
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.link.model.ValidationResult
import kakao.KakaoSdkConfig

class LinkIntentClient(@JvmField val packageResolver: PackageResolver = PackageResolver()) {

    class PackageResolver {
        fun resolveActivity(context: Context, intent: Intent): ResolveInfo? =
            context.packageManager.resolveActivity(intent, 0)
    }

    /** A KakaoTalk share intent for [response], with [serverCallbackArgs] when given. */
    fun createLinkResult(context: Context, response: ValidationResult, serverCallbackArgs: Map<String, String>?): LinkResult {
        val uri = Uri.Builder().scheme("kakaolink").authority("send")
            .appendQueryParameter("appkey", KakaoSdkConfig.applicationContextInfo.appKey)
            .appendQueryParameter("template_id", response.templateId.toString())
            .appendQueryParameter("template_args", KakaoJson.toJson(response.templateArgs))
            .appendQueryParameter("template_json", KakaoJson.toJson(response.templateMsg))
        if (serverCallbackArgs != null) uri.appendQueryParameter("lcba", KakaoJson.toJson(serverCallbackArgs))
        val intent = Intent(Intent.ACTION_VIEW, uri.build())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return LinkResult(intent)
    }

    companion object {
        val instance: LinkIntentClient by lazy { LinkIntentClient() }
    }
}
