/*
 * Invokes the optional onEnd callback when the observed animation ends, and does nothing else when
 * that callback is null.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.widget.CircularView

class CircularEndListener(val view: CircularView, val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.apply {
            onEnd?.invoke()
        }
    }
}
