/*
 * Turns the callback-style Kakao SDK authorization into a suspending call that returns an access
 * token. login picks a flow from LoginType, and AUTO checks whether KakaoTalk login is available
 * before falling back to the account flow. Each private helper creates a fresh PKCE code verifier
 * and wraps the shared callback in an auth handler that keeps that verifier. The helper then
 * starts either the SDK account authorization or a KakaoTalk activity. Results come back through
 * the wrapped callback, which resumes the coroutine with the token or the error.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.AuthCodeResultReceiver
import com.kakao.sdk.auth.AuthCodeClient
import com.kakao.sdk.auth.TalkAuthCodeActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with token.accessToken. Errors from the SDK, or thrown while starting the login, are rethrown to
 * the caller.
 */
suspend fun login(loginType:LoginType, context: Context): String {
    return suspendCancellableCoroutine { continuation ->
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            if (error != null) {
                continuation.resumeWithException(error)
            } else if (token != null) {
                continuation.resume(token.accessToken)
            }
        }
        // Exceptions thrown synchronously while starting a flow are sent into the continuation, so
        // the caller sees them as a thrown error.
        try {
            when (loginType) {
                LoginType.AUTO -> {
                    val userManager = auth.UserManager.instance
                    // For AUTO, an available KakaoTalk login takes the KakaoTalk path; otherwise
                    // the account path runs. The KakaoTalk helper checks availability again
                    // itself.
                    if (AuthCodeClient.instance.isKakaoTalkLoginAvailable(context)) {
                        loginWithKakaoTalk(context, callback)
                    } else {
                        loginWithAccount(context, callback)
                    }
                }
                LoginType.KAKAO_TALK -> loginWithKakaoTalk(context, callback)
                LoginType.KAKAO_ACCOUNT -> loginWithAccount(context, callback)
            }
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}

private fun loginWithAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
    val userManager = auth.UserManager.instance
    // Both flows request Prompt.LOGIN.
    val prompts = listOf(Prompt.LOGIN)
    // A new verifier is made for each attempt. The same value goes to the SDK call and to
    // AuthCodeHandler, so the two share one verifier.
    val codeVerifier = AuthCodeClient.codeVerifier()
    return AuthCodeClient.instance.authorizeWithKakaoAccount(
        context,
        prompts,
        codeVerifier,
        auth.AuthCodeHandler(callback, codeVerifier)
    )
}

private fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
    val userManager = auth.UserManager.instance
    val prompts = listOf(Prompt.LOGIN)
    val codeVerifier = AuthCodeClient.codeVerifier()
    val authCodeClient = AuthCodeClient.instance
    // This shadows the parameter. From here on, callback means the RefreshCodeHandler wrapper, so
    // the error branches and the result receiver both report through it.
    val callback = auth.RefreshCodeHandler(callback, codeVerifier)
    if (!authCodeClient.isKakaoTalkLoginAvailable(context)) {
        // The unavailable case is reported through the callback instead of being thrown, so login
        // resumes with this ClientError.
        callback.invoke(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"))
    } else {
        try {
            val clientId = authCodeClient.applicationInfo.appKey
            val redirectUri = authCodeClient.applicationInfo.redirectUri
            val kaHeader = authCodeClient.applicationInfo.kaHeader
            val extras = Bundle()
            val approvalType = authCodeClient.approvalType.value
            // approval_type is added only when the client has a value for it.
            if (approvalType != null) {
                extras.putString("approval_type", approvalType)
            }
            // The PKCE challenge is built from the verifier bytes with method S256. The verifier
            // itself goes only to RefreshCodeHandler.
            extras.putString("code_challenge", AuthCodeClient.codeChallenge(codeVerifier.toByteArray(Charsets.UTF_8)))
            extras.putString("code_challenge_method", "S256")
            // The prompt values are joined with commas; with the single LOGIN prompt, the string
            // is just that value.
            extras.putString("prompt", prompts.joinToString(",", transform = { it.value }))
            // The receiver hands results to the wrapped callback on the main looper.
            val resultReceiver = AuthCodeResultReceiver(callback, Handler(Looper.getMainLooper()))
            // The KakaoTalk login request is started through TalkAuthCodeActivity
            val intent = Intent(context, TalkAuthCodeActivity::class.java)
            val loginIntent = Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")
                .addCategory("android.intent.category.DEFAULT")
                .putExtra("com.kakao.sdk.talk.appKey", clientId)
                .putExtra("com.kakao.sdk.talk.redirectUri", redirectUri)
                .putExtra("com.kakao.sdk.talk.kaHeader", kaHeader)
                .putExtra("com.kakao.sdk.talk.extraparams", extras)
            // The KakaoTalk intent travels as an extra of the TalkAuthCodeActivity intent,
            // together with a request code; the result receiver goes in a separate bundle.
            intent.putExtra("key.login.intent", loginIntent)
                .putExtra("key.request.code", 10012)
            val receiverBundle = Bundle()
            receiverBundle.putParcelable("key.result.receiver", resultReceiver)
            intent.putExtra("key.bundle", receiverBundle)
            context.startActivity(intent)
        } catch (e: Throwable) {
            // Any Throwable from building or starting the intents is logged and then passed to the
            // wrapped callback, so the coroutine resumes with it.
            com.kakao.sdk.common.util.SdkLog.logError(e)
            callback.invoke(null, e)
        }
    }
}
