package app.callbacks

import app.launch.logout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountTerminationCoroutine {

    /**
     * Suspends the caller until logout completes on the main dispatcher.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) { logout() }
    }
}
