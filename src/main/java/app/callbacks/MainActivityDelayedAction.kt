/*
 * When its animation ends, asks the main screen to hide the birth container for the target id; an
 * id of zero or below skips that step.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.activity.MainActivity

class MainActivityDelayedAction(
    private val targetId: Long,
    private val activity: MainActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        if (targetId > 0) {
            activity.hideBirthContainer(targetId)
        }
    }
}
