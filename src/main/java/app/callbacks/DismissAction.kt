/*
 * A shared no-argument callback that runs DialogQueue when invoked, used as a dialog's negative
 * action.
 */
package app.callbacks

import app.popup.DialogQueue

object DismissAction : () -> Unit {
    override fun invoke() {
        DialogQueue.run()
    }
}
