/*
 * Finishes the splash on a SplashHorizontalScrollView: when the animation ends, it stops the
 * animator, hides the view and calls onEnd.
 */
package splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.util.isActivityAlive
import kr.alreto.app.widget.splash.SplashHorizontalScrollView
import app.util.setVisible

class SplashHorizontalAnimEndListener(val view: SplashHorizontalScrollView,
                                      val animator: ObjectAnimator,
                                      val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // If the activity is dead, the view stays as it is and onEnd is never called.
        if (!view.context.isActivityAlive()) {
            return
        }

        // Detaching first keeps cancel from dispatching end or cancel events back to this
        // listener.
        animator.removeAllListeners()
        animator.cancel()

        view.setVisible(false)
        onEnd.invoke()
    }

}
