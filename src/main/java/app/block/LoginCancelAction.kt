package app.block

import app.analytics.AnalyticsTracker

/** The point block's login prompt was closed without logging in. */
class LoginCancelAction(private val holder: BlockPointEncouragementHolder) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(holder.itemContext, "POINT_MAIN_JOIN_POPUP_CANCEL")
    }
}
