package app.launch

import android.content.Intent
import android.net.Uri
import app.dialog.TableDialog

class UpdatePromptPositive(private val view: TableDialog) : () -> Unit {
    /**
     * Opens the store listing for a link the installed version cannot handle. A missing store app
     * is ignored.
     */
    override fun invoke() {
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.reader")))
        } catch (e: Throwable) {
        }
    }
}
