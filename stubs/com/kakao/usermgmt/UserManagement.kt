// Stand-in for the legacy Kakao SDK's user management (not served by any registry here): logout
// and unlink end the session at the stand-in server (KakaoServer) and drop the stored token.
package com.kakao.usermgmt

import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.network.KakaoServer

class UserManagement private constructor() {
    fun requestLogout() {
        endSession()
    }

    fun requestUnlink() {
        endSession()
    }

    private fun endSession() {
        val tokenStore = TokenManagerProvider.instance.tokenStore
        KakaoServer.revoke(tokenStore.token?.accessToken)
        tokenStore.clear()
    }

    companion object {
        private val instance = UserManagement()

        @JvmStatic
        fun getInstance(): UserManagement = instance
    }
}
