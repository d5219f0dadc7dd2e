package app.launch

import app.analytics.AnalyticsTracker
import app.dialog.MultiModeDialog

/**
 * Show callback of the late-birthday dialog (MultiModeDialog mode 0): records that it opened.
 */
class ShowCallbackForMultiMode(private val dialog: MultiModeDialog) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(dialog.parentContext, "BIRTH_LATE_POPUP_OPEN")
    }
}
