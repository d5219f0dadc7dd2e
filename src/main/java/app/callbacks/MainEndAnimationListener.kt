package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util.isActivityAlive
import kr.alreto.app.activity.MainActivity

/**
 * Ends the sign-up overlay's fade-in: the overlay is hidden again after the given delay.
 */
class MainEndAnimationListener(
        private val millis: Long,
        private val activity: MainActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!isActivityAlive(activity)) {
            return
        }
        activity.hideSignUpContainer(millis)
    }
}
