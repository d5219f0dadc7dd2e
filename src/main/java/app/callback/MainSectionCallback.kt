package app.callback

import app.prefs.AppPrefs
import app.util.isActivityAlive
import kr.alreto.app.pager.fragment.MainFragment
import kr.alreto.app.response.AlarmCountResponse

/**
 * Receives the unread alarm count requested when the home tab resumes: the count is stored under
 * "alarm_count" and the bell badge redrawn. A failed request leaves the stored count alone.
 */
class MainSectionCallback(private val fragment: MainFragment) : (AlarmCountResponse?, Throwable?) -> Unit {
    override fun invoke(response: AlarmCountResponse?, t: Throwable?) {
        val activity = fragment.baseActivity ?: return
        if (t != null || response == null || !response.isSuccessful || !isActivityAlive(activity)) return
        AppPrefs.getInstance(activity).setAlarmCount(response.count)
        if (fragment.rootView != null) {
            fragment.updateAlarmBadge()
        }
    }
}
