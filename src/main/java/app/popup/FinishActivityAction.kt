/*
 * Finishes the host's context when it is an Activity, and does nothing otherwise.
 */
package app.popup

import android.app.Activity

class FinishActivityAction(private val host: MetaResponseAwaitWorker) : () -> Unit {
    override fun invoke() {
        val activity = host.context as? Activity
        activity?.finish()
    }
}
