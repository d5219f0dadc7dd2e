/*
 * Update-button handler for the optional update popup. It logs the click and opens the store
 * listing, and does not close the app.
 */
package app.popup

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.dialog.TableDialog

class SelectUpdateAction(private val view: TableDialog) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(view.context, "SELECT_UPDATE_POPUP_UPDATE")
        val context = view.context
        // If no app can open the market link, the error is swallowed and nothing opens.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.reader")))
        }
        catch (e: Throwable) {}
    }
}
