/*
 * Shifts the LikeView's frame left by offset times an Int animator value, e.g. offset 20 and value
 * 3 give -60.
 */
package app.widget.anim

import android.animation.ValueAnimator
import kr.alreto.app.widget.LikeView

class LikeViewTranslateUpdater(val view: LikeView, val offset: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Int
        view.frameView?.translationX = (-offset * value).toFloat()
    }
}
