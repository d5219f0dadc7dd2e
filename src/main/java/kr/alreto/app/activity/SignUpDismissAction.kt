/*
 * Clears the dialog's outside-click handler, then finishes the sign-up activity.
 */
package kr.alreto.app.activity

import app.dialog.TableDialog

class SignUpDismissAction(
    private val holder: TableDialog,
    private val activity: SignUpActivity
) : () -> Unit {
    override fun invoke() {
        holder.onOutsideClick = null
        activity.finish()
    }
}
