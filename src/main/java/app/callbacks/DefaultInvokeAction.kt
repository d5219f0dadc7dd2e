/*
 * Invoking this callback just runs DialogQueue.run().
 */
package app.callbacks

import app.popup.DialogQueue

object DefaultInvokeAction : Function0<Unit> {
    override fun invoke() {
        DialogQueue.run()
    }
}
