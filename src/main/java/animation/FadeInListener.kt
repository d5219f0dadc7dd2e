package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends a fade-in: the view is left fully opaque whether the animation finished or was cancelled.
 */
class FadeInListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) {
        view.alpha = 1f
    }
}
