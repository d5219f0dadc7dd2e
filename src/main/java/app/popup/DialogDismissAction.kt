package app.popup

import android.app.Dialog

class DialogDismissAction(private val dialog: Dialog) : () -> Unit {
    /**
     * Only dismisses the dialog; nothing else runs.
     */
    override fun invoke() = dialog.dismiss()
}
