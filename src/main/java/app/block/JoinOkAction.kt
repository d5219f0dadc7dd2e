/*
 * Handles OK on the join popup. It detaches the dialog's outside-click handler and stores a
 * SessionCheckAction as the pending login callback. It then logs the event and starts
 * LoginActivity for a result with request code 1000.
 */
package app.block

import android.app.Activity
import android.content.Intent
import kr.alreto.app.activity.LoginActivity
import app.analytics.AnalyticsTracker
import app.dialog.TableDialog
import app.launch.LoginCallbacks

class JoinOkAction(
    private val view: TableDialog,
    private val presenter: WeatherBlockHolder,
    private val onSuccess: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        view.onOutsideClick = null
        LoginCallbacks.loginCallback = SessionCheckAction(view, presenter, onSuccess)
        AnalyticsTracker.track(
            view.context,
            "MAIN_JOIN_POPUP_OK"
        )
        presenter.apply {
            val intent = Intent(itemContext, LoginActivity::class.java)
            (itemContext as Activity).startActivityForResult(intent, 1000)
        }
    }
}
