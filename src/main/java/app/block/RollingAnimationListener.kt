/*
 * Maps the animated fraction f from 0 to 1 onto both views. The old view fades out over the first
 * half and the new view fades in over the second. At f = 0.5 both are transparent, with the old
 * view half a row up and the new view half a row down.
 */
package app.block

import android.animation.ValueAnimator
import android.view.View

/**
 * Fades and slides [fromView] up and out while [toView] slides in from below.
 */
class RollingAnimationListener(
    private val fromView: View,
    private val slideDistance: Float,
    private val toView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fromView.alpha = 1 - (animation.animatedValue as Float) * 2
        fromView.translationY = slideDistance * -(animation.animatedValue as Float)
        toView.alpha = (animation.animatedValue as Float) * 2 + -1
        toView.translationY =
            slideDistance - slideDistance * (animation.animatedValue as Float)
    }
}
