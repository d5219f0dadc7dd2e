package app.launch

import app.analytics.AnalyticsTracker
import app.dialog.BirthNoticeDialog

/**
 * Show callback of the birthday reward dialog: records that the dialog opened.
 */
class BirthNoticeShowCallback(private val dialog: BirthNoticeDialog) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(dialog.parentContext, "BIRTH_POINT_POPUP_OPEN")
    }
}
