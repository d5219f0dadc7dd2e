/*
 * Dialog callback that drops the TableDialog's outside-click handler and starts LoginActivity for
 * a result, which returns to AlarmSettingActivity with request code 1000.
 */
package app.callbacks

import android.content.Intent
import app.dialog.TableDialog
import kr.alreto.app.activity.AlarmSettingActivity
import kr.alreto.app.activity.LoginActivity

class LoginRedirectAction(
    private val dialog: TableDialog,
    private val activity: AlarmSettingActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.onOutsideClick = null

        val context = dialog.context
        val intent = Intent(context, LoginActivity::class.java)
        activity.startActivityForResult(intent, 1000)
    }
}
