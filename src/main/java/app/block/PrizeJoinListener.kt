package app.block

import android.app.Activity
import android.content.Intent
import app.dialog.TableDialog
import app.launch.LoginCallbacks
import kr.alreto.app.activity.LoginActivity

/**
 * Positive button of the login dialog shown to a guest who taps a prize block: the prize action is
 * kept in LoginCallbacks and runs after login (request code 1000).
 */
class PrizeJoinListener(
    private val dialog: TableDialog,
    private val clickAction: () -> Unit,
    private val holder: PrizeBlockHolder
) : () -> Unit {
    override fun invoke() {
        // Drops the outside-click handler before handing off to login.
        dialog.onOutsideClick = null
        LoginCallbacks.loginCallback = clickAction
        (holder.itemContext as Activity).startActivityForResult(Intent(holder.itemContext, LoginActivity::class.java), 1000)
    }
}
