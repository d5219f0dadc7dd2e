/*
 * This startup task applies one-time upgrade steps based on the stored version preference, then
 * stores 72. Each step compares against the old stored value, so a stored version of 2 runs both
 * the refresh step and the push token step. Storing 72 at the end keeps the steps from repeating
 * while the stored value stays at 72.
 */
package app.popup

import android.content.Context
import app.analytics.AnalyticsTracker
import app.binding.html.AppUtils
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.util.getPrefInt
import app.util.putPref
import com.adjust.sdk.Adjust

class VersionMigrationTask(private val appContext: Context) : StartupTask() {
    override fun run() {
        val version = AppPrefs.getInstance(appContext).context.getPrefInt("version")
        // Only a version 0 install that is still flagged as first open logs FIRST_OPEN. Clearing
        // the flag first keeps a later run from logging the event again.
        if (version == 0 && AppPrefs.getInstance(appContext).context.getPrefBoolean("first_open", true)) {
            AppPrefs.getInstance(appContext).context.putPref("first_open", false)
            AnalyticsTracker.track(appContext, "FIRST_OPEN")
            AppPrefs.getInstance(appContext).setFirstOpened(true)
        }
        if (version < 3) {
            AppUtils.getSingleton(appContext).refresh()
        }
        // Example: a stored version of 4 skips the refresh but sends a non-empty push token to
        // Adjust again.
        if (version < 6) {
            val ps = AppUtils.getSingleton(appContext).getPushToken()
            if (ps != null && ps.isNotEmpty()) {
                Adjust.setPushToken(ps, appContext)
            }
        }
        // Store the version whose migrations have now been applied
        AppPrefs.getInstance(appContext).context.putPref("version", 72)
    }
}
