/*
 * Copies a Float animator value into a CircularProgressView's progress, but only while the view
 * reports it is animating.
 */
package app.widget.anim

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref
import kr.alreto.app.widget.CircularProgressView

class CircularProgressUpdater(val view: CircularProgressView, val cursor: Ref.IntRef, val listener: ((Int) -> Unit)?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        view.apply {
            if (isAnimating()) {
                val value = animation?.animatedValue as Float
                progress = value
                // The shared cursor holds the last whole number reported. The listener fires only
                // when the truncated value changes, so 3.2 then 3.9 report 3 once.
                if (cursor.element != value.toInt()) {
                    cursor.element = value.toInt()
                    listener?.invoke(value.toInt())
                }
            }
        }
    }
}
