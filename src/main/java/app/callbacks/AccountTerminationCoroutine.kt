package app.callbacks

import app.launch.LogoutContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountTerminationCoroutine {

    /**
     * Suspends the caller until LogoutContinuation completes on the main dispatcher.
     */
    suspend fun run() {
        withContext(Dispatchers.Main, LogoutContinuation(null))
    }
}
