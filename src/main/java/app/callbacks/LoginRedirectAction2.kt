/*
 * Clears the dialog's outside-click handler, then opens the login screen from the poll detail
 * screen with request code 1000, so the result returns to that activity.
 */
package app.callbacks

import android.content.Intent
import app.dialog.TableDialog
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.activity.PollDetailActivity

class LoginRedirectAction2(private val holder: TableDialog, private val activity: PollDetailActivity) : () -> Unit {
    override fun invoke() {
        holder.onOutsideClick = null

        val intent = Intent(activity, LoginActivity::class.java)

        activity.startActivityForResult(intent, 1000)
    }
}
