/*
 * Removes every InvitationSuccessDialog from DialogQueue and keeps the other dialogs in their
 * original order.
 */
package app.popup

import android.app.Dialog
import app.dialog.InvitationSuccessDialog

object FilterDialogsAction : () -> Unit {
    override fun invoke() {
        val remaining = ArrayList<Dialog>()
        for (dialog in DialogQueue.dialogs.filter { it !is InvitationSuccessDialog }) {
            remaining.add(dialog)
        }
        // Clearing the list and then re-adding the kept dialogs keeps the same list instance.
        DialogQueue.dialogs.clear()
        if (remaining.size > 0) DialogQueue.dialogs.addAll(remaining)
    }
}
