/*
 * When a splash animation ends, this listener detaches and cancels the given animator, hides the
 * SplashDefaultView and runs the end callback, unless the view's activity is no longer alive.
 */
package splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.util.isActivityAlive
import kr.alreto.app.widget.splash.SplashDefaultView
import app.util.setVisible

class SplashDefaultAnimEndListener(val view: SplashDefaultView,
                                   val animator: ObjectAnimator,
                                   val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (!view.context.isActivityAlive()) {
            return
        }

        // Listeners are removed before cancel, so cancelling a still-running animator cannot call
        // back into this listener.
        animator.removeAllListeners()
        animator.cancel()

        view.setVisible(false)
        onEnd.invoke()
    }

}
