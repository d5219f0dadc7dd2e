/*
 * Finishes the worker's context when it is an Activity; otherwise does nothing.
 */
package app.popup

import android.app.Activity

class FinishActivityLambda(val metaResponseAwaitWorker: MetaResponseAwaitWorker) : () -> Unit {

    override fun invoke() {
        (metaResponseAwaitWorker.context as? Activity)?.finish()
    }
}
