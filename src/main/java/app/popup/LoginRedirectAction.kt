/*
 * Stores onSuccess in LoginCallbacks.loginCallback, then starts LoginActivity for a result with
 * request code 1000.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import app.dialog.TableDialog
import app.launch.LoginCallbacks
import kr.alreto.app.activity.LoginActivity

class LoginRedirectAction(private val view: TableDialog, private val onSuccess: () -> Unit, private val launcher: app.launch.IntentRouter) : () -> Unit {
    override fun invoke() {
        // After the user chooses to log in, tapping outside the dialog no longer runs the outside
        // handler.
        view.onOutsideClick = null
        // launcher.context must be an Activity, because the cast on the next line throws
        // otherwise.
        LoginCallbacks.loginCallback = onSuccess
        (launcher.context as Activity).startActivityForResult(Intent(launcher.context, LoginActivity::class.java), 1000)
    }
}
