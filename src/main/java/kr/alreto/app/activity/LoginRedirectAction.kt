/*
 * Clears the dialog's outside-click handler, then opens the login screen for a result with request
 * code 1000.
 */
package kr.alreto.app.activity

import android.content.Intent
import app.dialog.TableDialog

class LoginRedirectAction(private val session: TableDialog, private val activity: ArticleViewActivity) : Function0<Unit> {

	override fun invoke() {
		session.onOutsideClick = null
		activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 1000)
	}
}
