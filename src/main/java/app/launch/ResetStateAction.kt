/*
 * Resumes the dialog queue; BirthCheckRequest sets it as the birth notice's negative callback.
 */
package app.launch

import app.popup.DialogQueue

object ResetStateAction : () -> Unit {
    override fun invoke() {
        DialogQueue.run()
    }
}
