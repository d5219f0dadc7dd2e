/*
 * Runs Kakao auto-login and then fetches the user profile, both on the main dispatcher, and passes
 * the profile to the owner's onKakaoProfileLoaded. A throwable from either step goes to
 * onSignUpError instead.
 */
package app.callbacks

import app.launch.login
import app.launch.LoginType
import app.launch.getUserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignUpKakaoCoroutine(private val owner: LoginBaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.Main) {
                login(LoginType.AUTO, owner)
            }

            val user = withContext(Dispatchers.Main) { getUserProfile() }
            // This callback runs on the coroutine's own dispatcher, not inside withContext(Main).
            owner.onKakaoProfileLoaded(user)
        } catch (e: Throwable) {
            owner.onSignUpError(e)
        }
    }
}
