package app.popup

import app.dialog.InvitationSuccessDialog

/**
 * Ends a run of invitation-success dialogs: drops the ones still queued, then shows the next
 * queued dialog.
 */
object InvitationFollowUpAction : () -> Unit {
    override fun invoke() {
        DialogQueue.dialogs.removeAll { it is InvitationSuccessDialog }
        DialogQueue.run()
    }
}
