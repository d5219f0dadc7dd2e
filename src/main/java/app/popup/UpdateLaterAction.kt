package app.popup

import app.analytics.AnalyticsTracker
import app.dialog.TableDialog

class UpdateLaterAction(private val view: TableDialog) : () -> Unit {
    /**
     * "나중에 할래요" on the optional update: tracked, then the next queued dialog is shown.
     */
    override fun invoke() {
        AnalyticsTracker.track(view.context, "SELECT_UPDATE_POPUP_LATER")
        DialogQueue.run()
    }
}
