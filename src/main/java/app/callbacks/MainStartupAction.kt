/*
 * Decides what MainActivity does at startup.
 */
package app.callbacks

import android.content.Intent
import app.binding.html.AppUtils
import app.launch.LoginCallbacks
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.util.putPref
import kr.alreto.app.activity.LocationPolicyActivity
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.activity.MainActivity

class MainStartupAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        // Guests are sent to login once. Logged-in users who have not accepted the location policy
        // are sent there. Everyone else, including guests after the first prompt, goes straight to
        // the startup sequence.
        val user = AppUtils.getSingleton(activity).user

        if (user == null &&
            !AppPrefs.getInstance(activity).context.getPrefBoolean("first_open_login_dialog_shown")) {
            // The flag is saved before launching, so the login prompt appears at most once even if
            // the user backs out.
            AppPrefs.getInstance(activity).context.putPref("first_open_login_dialog_shown", true)

            activity.startActivityForResult(
                    Intent(activity, LoginActivity::class.java)
                            .putExtra("tutorial", true),
                    1001)
        } else if (user != null && !AppPrefs.getInstance(activity).isLocationPolicyAccepted) {
            // The callback is set before the policy screen opens, so it is ready when that screen
            // reports back.
            LoginCallbacks.loginAccountCallback = MainActivityRefreshAction(activity)

            activity.startActivityForResult(
                    Intent(activity, LocationPolicyActivity::class.java),
                    11000)
        } else {
            MainActivity.runStartupSequence(activity)
        }
    }
}
