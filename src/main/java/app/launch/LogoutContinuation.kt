/*
 * Suspends until the SDK logout request reports back. The request is enqueued with an
 * auth.LogoutCallback that wraps a local callback.
 */
package app.launch

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun logout(){
    return suspendCancellableCoroutine {continuation->
        val userManager = auth.UserManager.instance

        val logoutCallback = object : (Throwable?) -> Unit {
            // The coroutine resumes with Unit whatever error arrives, so the caller never receives
            // an exception from this callback.
            override fun invoke(error: Throwable?) {
                // Resume the continuation
                continuation.resume(Unit)
            }
        }
        return@suspendCancellableCoroutine userManager.userApi.logout().enqueue(auth.LogoutCallback(userManager,logoutCallback))
    }
}
