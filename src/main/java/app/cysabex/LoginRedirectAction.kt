/*
 * Clears the dialog's outside-click handler and starts LoginActivity for a result with request
 * code 1000; the holder's context must be an Activity or the cast throws.
 */
package app.cysabex

import android.app.Activity
import android.content.Intent
import app.dialog.TableDialog
import kr.alreto.app.activity.LoginActivity

class LoginRedirectAction(
    private val host: TableDialog,
    private val holder: PlaceholderHolder
) : () -> Unit {
    override fun invoke() {
        host.onOutsideClick = null
        val i = Intent(holder.itemContext, LoginActivity::class.java)
        (holder.itemContext as Activity).startActivityForResult(i, 1000)
    }
}
