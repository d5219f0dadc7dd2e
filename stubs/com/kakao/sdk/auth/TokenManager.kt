// Stand-in for the Kakao SDK's token handling (not served by any registry here): trades an
// authorization code for a token at the stand-in server (KakaoServer) and keeps the token.
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.network.KakaoServer

class TokenManager {
    @Volatile
    var token: OAuthToken? = null
        private set

    /** Calls back with the new token, or with an error when the server refuses the code. */
    fun requestToken(code: String, codeVerifier: String, callback: (OAuthToken?, Throwable?) -> Unit) {
        val issued = KakaoServer.issueToken(code, codeVerifier)
        if (issued == null) {
            callback(null, ClientError(ClientErrorCause.IllegalState, "authorization code refused"))
            return
        }
        token = issued
        callback(issued, null)
    }

    fun clear() {
        token = null
    }

    companion object {
        val instance: TokenManager by lazy { TokenManager() }
    }
}

class TokenManagerProvider(val tokenStore: TokenManager = TokenManager.instance) {
    companion object {
        val instance: TokenManagerProvider by lazy { TokenManagerProvider() }
    }
}
