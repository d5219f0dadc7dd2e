package app.callbacks

import app.launch.LoginContinuation
import app.launch.LoginType
import app.launch.UserProfileContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignUpKakaoCoroutine(private val owner: LoginBaseActivity) {
    suspend fun run() {
        try {
            // Login and the profile request both run on Main. The profile is loaded only after
            // login returns.
            withContext(Dispatchers.Main) {
                LoginContinuation(LoginType.AUTO, owner).loginWithKakaoTalk()
            }

            val user = withContext(Dispatchers.Main) { UserProfileContinuation().getUserProfile() }
            owner.onKakaoProfileLoaded(user)
        } catch (e: Throwable) {
            owner.onSignUpError(e)
        }
    }
}
