// Stand-in for the Kakao SDK's KakaoTalk login activity (not served by any registry here).
// KakaoTalk is not on this host, so the stand-in server (KakaoServer) answers the login request
// it carries: a code for the given account, bound to the request's PKCE challenge, or a
// cancelled login. The answer goes to the ResultReceiver in the request, then it finishes.
package com.kakao.sdk.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.kakao.sdk.network.KakaoServer

class TalkAuthCodeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val receiver = intent.getBundleExtra("key.bundle")?.getParcelable<ResultReceiver>("key.result.receiver")
        val loginIntent = intent.getParcelableExtra<Intent>("key.login.intent")
        val challenge = loginIntent?.getBundleExtra("com.kakao.sdk.talk.extraparams")?.getString("code_challenge")
        val code = challenge?.let { KakaoServer.issueCode(it) }
        receiver?.send(if (code != null) RESULT_OK else RESULT_CANCELED, Bundle().apply { putString("code", code) })
        finish()
    }
}
