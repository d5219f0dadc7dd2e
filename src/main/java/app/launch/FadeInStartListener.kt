/*
 * At the start of a show animation, sets both the toggler's root view and the given child to alpha
 * 0, offset by translationY and VISIBLE. This gives the fade-in a fixed starting state even after
 * an interrupted hide.
 */
package app.launch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeInStartListener(private val owner: ViewAnimationToggler, private val translationY: Float, private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            owner.view.alpha = 0f
            owner.view.translationY = translationY
            owner.view.visibility = View.VISIBLE
            view.alpha = 0f
            view.translationY = translationY
            view.visibility = View.VISIBLE
        }
    }
