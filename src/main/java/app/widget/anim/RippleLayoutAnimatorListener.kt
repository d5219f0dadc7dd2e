/*
 * Forwards start and end events to an optional wrapped listener. It switches the ripple layout to
 * a software layer while the animation runs, then back to a hardware layer with a redraw when it
 * ends.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kr.alreto.app.widget.RippleLayout

class RippleLayoutAnimatorListener(val rippleLayout: RippleLayout, val listener: Animator.AnimatorListener?) : AnimatorListenerAdapter()
{
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        listener?.onAnimationEnd(animation)
        rippleLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        rippleLayout.invalidate()
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        listener?.onAnimationStart(animation)
        rippleLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
