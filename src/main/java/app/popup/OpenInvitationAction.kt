/*
 * Opens the invitation screen and then runs the optional onDone callback. A null onDone is
 * skipped.
 */
package app.popup

import android.content.Intent
import app.dialog.MultiModeDialog
import kr.alreto.app.activity.InvitationActivity

class OpenInvitationAction(private val view: MultiModeDialog, private val onDone: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        val intent = Intent(view.context, InvitationActivity::class.java)
        view.context.startActivity(intent)
        onDone?.invoke()
    }
}
