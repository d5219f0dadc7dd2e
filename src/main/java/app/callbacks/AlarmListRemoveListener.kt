/*
 * Listener that, when an animation finishes, passes the stored alarm time to the activity's
 * hideBirthKonfetti.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.activity.AlarmListActivity

internal class AlarmListRemoveListener(
    val alarmTime: Long, val activity: AlarmListActivity
) : AnimatorListenerAdapter() {
    
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A zero or negative time skips the call entirely.
        if (alarmTime > 0) {
            activity.hideBirthKonfetti(alarmTime)
        }
    }
}
