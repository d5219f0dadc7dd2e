package auth

import app.api.ApiCallback

/**
 * Clears the stored token once the logout request finishes, whatever its outcome.
 */
class LogoutCallback(
    private val userManager: UserManager,
    private val onFailure: (Throwable?) -> Unit
) : ApiCallback<Unit>() {
    override fun onResult(result: Unit?, error: Throwable?) {
        // The token is cleared before onFailure runs, even on success, where onFailure receives a
        // null error.
        userManager.tokenManagerProvider.tokenStore.clear()
        onFailure(error)
    }
}
