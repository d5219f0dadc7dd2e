/*
 * Click handler for the forced update popup. It logs the click, opens the store listing, and then
 * finishes the host activity.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.dialog.TableDialog

class ForcedUpdateAction(private val view: TableDialog, private val host: MetaResponseAwaitWorker) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(view.context, "FORCED_UPDATE_POPUP_UPDATE_CLICK")
        val context = view.context
        // If opening the store fails, for example when no app handles market links, the error is
        // ignored and the activity still finishes.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.reader")))
        }
        catch (e: Throwable) {}
        val activity = host.context as? Activity
        activity?.finish()
    }
}
