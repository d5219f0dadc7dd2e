/*
 * Positive-button handler for the point login prompt. It logs the confirmation, stores onConfirm
 * as the login callback, and starts LoginActivity for a result with request code 1000.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsTracker
import app.dialog.TableDialog
import app.launch.LoginCallbacks
import kr.alreto.app.activity.LoginActivity

class PointJoinOkAction(private val view: TableDialog, private val onConfirm: () -> Unit, private val host: MetaResponseAwaitWorker) : () -> Unit {
    override fun invoke() {
        // Once the user has chosen to log in, tapping outside the dialog no longer runs the
        // outside handler.
        view.onOutsideClick = null
        // host.context must be an Activity, because the cast on the next line throws otherwise.
        LoginCallbacks.loginCallback = onConfirm
        AnalyticsTracker.track(view.context, "POINT_MAIN_JOIN_POPUP_OK")
        (host.context as Activity).startActivityForResult(Intent(host.context, LoginActivity::class.java), 1000)
    }
}
