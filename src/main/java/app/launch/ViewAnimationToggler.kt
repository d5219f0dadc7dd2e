/*
 * Shows or hides a view with a fade and slide, animating the view and its first child as a
 * staggered pair. setVisibleAnimated ignores requests for the current state and cancels any
 * running set. It then starts a new AnimatorSet whose listener fixes the start or end state. Only
 * a ViewGroup is animated; for any other view the flag changes but the view itself is left as is.
 */
package app.launch

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.util.dpToPx

class ViewAnimationToggler(
        val view: View,
        private var visible: Boolean
) {
    /**
     * Kept so a new toggle can stop the previous set before it finishes.
     */
    private var currentAnimator: Animator? = null

    fun setVisibleAnimated(value: Boolean) {
        if (value == visible)
            return

        visible = value

        currentAnimator?.apply {
            // Listeners are removed first because cancel fires end callbacks, and
            // FadeOutEndListener would otherwise hide a view that is being shown.
            removeAllListeners()
            cancel()
        }

        currentAnimator = if (value) {
            if (view is ViewGroup) AnimatorSet().apply {
                // The view needs at least one child; the first one is the inner container animated
                // together with the outer view.
                val container = view.getChildAt(0)

                //Show
                playTogether(mutableListOf<Animator>().apply {
                    // A 20 dp offset: both views enter from 20 dp below and settle at 0, the outer
                    // one with an overshoot.
                    val translationY = dpToPx(view.context, 20f).toFloat()
                    add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200L).apply { interpolator = DecelerateInterpolator() })
                    add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY, 0f).setDuration(200L).apply { interpolator = OvershootInterpolator(5f) })
                    // The 160 ms delay (200 × 0.8) makes the container start near the end of the
                    // outer view's 200 ms fade and finish at 360 ms.
                    add(ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f).setDuration(200L).apply { startDelay = (200L * 0.8f).toLong(); interpolator = DecelerateInterpolator() })
                    add(ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, translationY, 0f).setDuration(200L).apply { startDelay = (200L * 0.8f).toLong(); interpolator = DecelerateInterpolator() })

                    // This resolves to the AnimatorSet, not the list, so it fires once when the
                    // whole set starts.
                    addListener(FadeInStartListener(this@ViewAnimationToggler, translationY, container))
                })
                start()
            } else null
        } else {
            if (view is ViewGroup) AnimatorSet().apply {
                val container = view.getChildAt(0)

                //Hide
                playTogether(mutableListOf<Animator>().apply {
                    val translationY = dpToPx(view.context, 20f).toFloat()
                    // Hide reverses the order: the container fades over the first 200 ms and the
                    // outer view runs from 160 to 360 ms. Starting from the current alpha and
                    // translation lets a hide that interrupts a show continue smoothly.
                    add(ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(200L).apply { startDelay = (200L * 0.8f).toLong() })
                    add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, translationY).setDuration(200L).apply { startDelay = (200L * 0.8f).toLong(); interpolator = AnticipateOvershootInterpolator(5f) })
                    add(ObjectAnimator.ofFloat(container, View.ALPHA, container.alpha, 0f).setDuration(200L))
                    add(ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, container.translationY, translationY).setDuration(200L))

                    // Fires when the whole set ends, after the delayed outer animation, and not on
                    // a later cancel because its listeners are removed first.
                    addListener(FadeOutEndListener(this@ViewAnimationToggler, translationY, container))
                })
                start()
            } else null
        }
    }
}
