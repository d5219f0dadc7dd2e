/*
 * When a hide animation ends, leaves both the toggler's root view and the given child at alpha 0,
 * offset by translationY and GONE. That is the same state FadeInStartListener sets before the next
 * show.
 */
package app.launch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutEndListener(private val owner: ViewAnimationToggler, private val translationY: Float, private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            owner.view.alpha = 0f
            owner.view.translationY = translationY
            owner.view.visibility = View.GONE
            view.alpha = 0f
            view.translationY = translationY
            view.visibility = View.GONE
        }
    }
