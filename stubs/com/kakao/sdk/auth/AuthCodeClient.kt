// Stand-in for the Kakao SDK's authorization-code client (not served by any registry here). The
// Kakao account login page can't be shown here: the stand-in server (KakaoServer) answers in its
// place, with a code for the account a test or the start command gave it, or a cancelled login.
package com.kakao.sdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Base64
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.network.KakaoServer
import kakao.KakaoSdkConfig
import java.security.MessageDigest
import java.security.SecureRandom

class AuthCodeClient(
    val applicationInfo: ApplicationContextInfo = KakaoSdkConfig.applicationContextInfo,
    val approvalType: ApprovalType = KakaoSdkConfig.approvalType
) {
    /** True when KakaoTalk is installed and can take a login request. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean {
        val talkLogin = Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")
            .addCategory(Intent.CATEGORY_DEFAULT)
        return context.packageManager.resolveActivity(talkLogin, 0) != null
    }

    /** Logs in with a Kakao account; the code (or the error) comes back on the main thread. */
    fun authorizeWithKakaoAccount(
        context: Context,
        prompts: List<Prompt>? = null,
        codeVerifier: String,
        callback: (String?, Throwable?) -> Unit
    ) {
        val code = KakaoServer.issueCode(codeChallenge(codeVerifier.toByteArray(Charsets.UTF_8)))
        Handler(Looper.getMainLooper()).post {
            if (code != null) callback(code, null)
            else callback(null, ClientError(ClientErrorCause.Cancelled, "user cancelled"))
        }
    }

    companion object {
        val instance: AuthCodeClient by lazy { AuthCodeClient() }

        /** A fresh PKCE code verifier (RFC 7636). */
        fun codeVerifier(): String {
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

        /** The S256 challenge of a verifier. */
        fun codeChallenge(verifier: ByteArray): String = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(verifier),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
    }
}

/** Hands the KakaoTalk login result (see TalkAuthCodeActivity) to the login callback. */
class AuthCodeResultReceiver(
    private val callback: (String?, Throwable?) -> Unit,
    handler: Handler
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val code = resultData?.getString("code")
        if (resultCode == Activity.RESULT_OK && code != null) callback(code, null)
        else callback(null, ClientError(ClientErrorCause.Cancelled, "user cancelled"))
    }
}
