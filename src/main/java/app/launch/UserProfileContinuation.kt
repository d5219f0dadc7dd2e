package app.launch

import com.kakao.sdk.user.model.User
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun getUserProfile(): KakaoUserProfile {
    return suspendCancellableCoroutine { continuation ->
        val userManager = e7.b_2.a()
        val userInfoCallback: (User?, Throwable?) -> Unit = { user, error ->
            if (error != null) {
                // Any SDK error is rethrown from this suspend call.
                continuation.resumeWithException(error)
            } else if (user != null) {
                // Missing nickname or image fields become empty strings, never null; the id is
                // user.j() turned into text.
                val profile = KakaoUserProfile(
                    id = user.j().toString(),
                    nickname = user.k()?.j()?.j() ?: "",
                    profileImage = user.k()?.j()?.k() ?: "",
                )
                profile.toString()
                continuation.resume(profile)
            }
        }
        userManager.a_5.b(true, null).s(e7.h_2(userInfoCallback))
    }
}
