/*
 * On API 23 and later, ORs the light status bar flag into the window's existing system UI flags,
 * so no other flag is cleared; older versions are left unchanged.
 */
package app.callbacks

import android.os.Build
import android.view.View
import kr.alreto.app.activity.MainActivity

class ImmersiveModeAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
