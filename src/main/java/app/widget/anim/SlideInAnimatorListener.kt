/*
 * When the first slide phase ends, notifies the callback and chains a second phase on the slide
 * view. The overlay slides right by its own width while the image glides in from the left. Both
 * animations wait 100 ms, run for 500 ms with deceleration, and the new set replaces
 * slideAnimator.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import kr.alreto.app.widget.SlideAnimatedImageView

class SlideInAnimatorListener(
    val callback: SlideAnimatedImageView.AnimationCallback,
    val slideView: SlideAnimatedImageView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        callback.onComplete()
        slideView.run {
            slideAnimator = AnimatorSet()
            slideAnimator?.playTogether(
                run {
                    // The overlay is reset to 0 first, so the slide always starts from its resting
                    // position even if an earlier run left it displaced.
                    overlayView!!.translationX = 0f
                    ObjectAnimator.ofFloat(overlayView, View.TRANSLATION_X, overlayView!!.measuredWidth.toFloat()).setDuration(500L).apply {
                        interpolator = DecelerateInterpolator()
                        startDelay = 100L
                    }
                },
                run {
                    // For example, a 400 px wide image starts at -40 px and ends at 0.
                    imageView!!.translationX = -imageView!!.measuredWidth * 0.1f
                    ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0f).setDuration(500L).apply {
                        interpolator = DecelerateInterpolator()
                        startDelay = 100L
                    }
                }
            )
            slideAnimator?.run {
                removeAllListeners()
                addListener(SlideEndListener(slideView))
                start()
            }
        }

    }

}
