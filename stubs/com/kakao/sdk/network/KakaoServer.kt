// Stand-in for Kakao's login and API servers, which can't be reached from here. It signs in the
// one account that a test or the start command gives it (setAccount); with none given, every
// login is cancelled as a user would cancel it. It issues one-time codes and access tokens for
// that account and answers the user and logout requests of the stand-in API client locally.
package com.kakao.sdk.network

import com.kakao.sdk.auth.AuthCodeClient
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.util.KakaoJson
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import java.security.SecureRandom

object KakaoServer {
    class Account(val id: Long, val nickname: String?, val profileImageUrl: String?)

    private class Grant(val account: Account, val codeChallenge: String)

    private var account: Account? = null
    private val codes = HashMap<String, Grant>()
    private val tokens = HashMap<String, Account>()
    private val random = SecureRandom()

    /** The account that signs in from now on; a null id leaves no account, so logins are cancelled. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun setAccount(id: Long?, nickname: String? = null, profileImageUrl: String? = null) {
        account = id?.let { Account(it, nickname, profileImageUrl) }
    }

    /** The user signs in: a one-time code bound to the PKCE challenge, or null when no account is given. */
    @Synchronized
    fun issueCode(codeChallenge: String): String? {
        val signedIn = account ?: return null
        return newKey().also { codes[it] = Grant(signedIn, codeChallenge) }
    }

    /** Trades a code for a token when the verifier matches the code's challenge; null otherwise. */
    @Synchronized
    fun issueToken(code: String, codeVerifier: String): OAuthToken? {
        val grant = codes.remove(code) ?: return null
        if (grant.codeChallenge != AuthCodeClient.codeChallenge(codeVerifier.toByteArray(Charsets.UTF_8))) return null
        return OAuthToken(newKey()).also { tokens[it.accessToken] = grant.account }
    }

    @Synchronized
    fun revoke(accessToken: String?) {
        tokens.remove(accessToken)
    }

    @Synchronized
    private fun holder(accessToken: String?): Account? = tokens[accessToken]

    private fun newKey(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** Answers GET /v2/user/me and POST /v1/user/logout for a request with a live bearer token. */
    val api = Interceptor { chain ->
        val request = chain.request()
        val accessToken = request.header("Authorization")?.removePrefix("Bearer ")
        val holder = holder(accessToken)
        val path = request.url().encodedPath()
        val (status, body) = when {
            holder == null -> 401 to mapOf("code" to -401, "msg" to "this access token does not exist")
            request.method() == "GET" && path == "/v2/user/me" -> 200 to mapOf(
                "id" to holder.id,
                "kakao_account" to mapOf(
                    "profile" to mapOf("nickname" to holder.nickname, "profile_image_url" to holder.profileImageUrl)
                )
            )
            request.method() == "POST" && path == "/v1/user/logout" -> {
                revoke(accessToken)
                200 to mapOf("id" to holder.id)
            }
            else -> 404 to mapOf("code" to -3, "msg" to "unsupported API: $path")
        }
        Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(status)
            .message(if (status == 200) "OK" else "Error")
            .body(ResponseBody.create(MediaType.get("application/json;charset=UTF-8"), KakaoJson.toJson(body)))
            .build()
    }
}
