package app.util.toast

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that shows a toast, started by AppUtils.showToast on the main thread. It
 * never suspends.
 */
class ToastUtilShowContinuation(private val toast: Toast, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        toast.show()
        return Unit
    }
}
