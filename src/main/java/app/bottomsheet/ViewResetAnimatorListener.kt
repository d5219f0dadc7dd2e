/*
 * When an animation ends, restores the view to full opacity and zero X and Y translation, undoing
 * any fade or slide offsets.
 */
package app.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewResetAnimatorListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
    }
}
