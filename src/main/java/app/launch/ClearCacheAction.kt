/*
 * Resumes the dialog queue; BirthCheckRequest sets it as the multi-mode dialog's cancel callback.
 */
package app.launch

import app.popup.DialogQueue

object ClearCacheAction : () -> Unit {
    override fun invoke() {
        DialogQueue.run()
    }
}
