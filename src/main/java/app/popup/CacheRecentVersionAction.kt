/*
 * This callback saves the server's recent app version in preferences, then logs that the update
 * popup was opened.
 */
package app.popup

import app.analytics.AnalyticsTracker
import app.dialog.TableDialog
import app.prefs.AppPrefs
import app.util.putPref
import kr.alreto.app.response.MetaResponse

class CacheRecentVersionAction(private val view: TableDialog, private val response: MetaResponse) : () -> Unit {
    override fun invoke() {
        // If the system section or its version is missing, null is passed to putPref.
        AppPrefs.getInstance(view.context).context.putPref("cached_update_popup_recent_app_version", response.system?.recentAppVersion)
        AnalyticsTracker.track(view.context, "SELECT_UPDATE_POPUP_OPEN")
    }
}
