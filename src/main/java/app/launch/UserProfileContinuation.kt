/*
 * Fetches the current user through userApi.me, enqueued with auth.UserInfoCallback. It then
 * suspends until the callback either builds a KakaoUserProfile from the User or rethrows the
 * error.
 */
package app.launch

import com.kakao.sdk.user.model.User
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun getUserProfile(): KakaoUserProfile {
    return suspendCancellableCoroutine { continuation ->
        val userManager = auth.UserManager.instance
        // The error is checked first. If the callback gets neither a user nor an error, the
        // coroutine stays suspended.
        val userInfoCallback: (User?, Throwable?) -> Unit = { user, error ->
            if (error != null) {
                continuation.resumeWithException(error)
            } else if (user != null) {
                // Missing nickname or image fields become empty strings, never null; the id is
                // user.id turned into text.
                val profile = KakaoUserProfile(
                    id = user.id.toString(),
                    nickname = user.kakaoAccount?.profile?.nickname ?: "",
                    profileImage = user.kakaoAccount?.profile?.profileImageUrl ?: "",
                )
                profile.toString()
                continuation.resume(profile)
            }
        }
        userManager.userApi.me(true, null).enqueue(auth.UserInfoCallback(userInfoCallback))
    }
}
