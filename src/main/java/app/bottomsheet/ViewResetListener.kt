/*
 * Resets the view's alpha to 1 and both translations to 0 whenever its animation ends, which
 * includes after cancel, since cancel ends the animation.
 */
package app.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewResetListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
    }
}
