package app.block

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsTracker
import app.dialog.TableDialog
import app.launch.LoginCallbacks
import kr.alreto.app.activity.LoginActivity

/**
 * "Log in" on the point block's login prompt: the pending click action runs through
 * LoginCallbacks once login returns (request code 1000).
 */
class LoginConfirmAction(
    private val view: TableDialog,
    private val onSuccess: () -> Unit,
    private val holder: BlockPointEncouragementHolder
) : () -> Unit {
    override fun invoke() {
        // The prompt is left by logging in, so its cancel action must not run on dismiss.
        view.onOutsideClick = null
        LoginCallbacks.loginCallback = onSuccess
        AnalyticsTracker.track(view.context, "POINT_MAIN_JOIN_POPUP_OK")
        (holder.itemContext as Activity).startActivityForResult(Intent(holder.itemContext, LoginActivity::class.java), 1000)
    }
}
