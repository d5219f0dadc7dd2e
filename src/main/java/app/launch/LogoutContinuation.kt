package app.launch

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun logout(){
    return suspendCancellableCoroutine {continuation->
        val userManager = e7.b_2.a()

        val logoutCallback = object : (Throwable?) -> Unit {
            // The error is ignored, so logout() returns normally whether or not the request
            // failed.
            override fun invoke(error: Throwable?) {
                // Resume the continuation
                continuation.resume(Unit)
            }
        }
        return@suspendCancellableCoroutine userManager.a_5.a().s(e7.g_2(userManager,logoutCallback))
    }
}
