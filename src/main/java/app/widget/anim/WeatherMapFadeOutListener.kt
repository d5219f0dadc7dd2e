/*
 * When the animation ends, resets the animation state of every WeatherMapItemView child of the
 * map's item container, then runs onEnd.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.widget.WeatherMapItemView
import kr.alreto.app.widget.WeatherMapView

class WeatherMapFadeOutListener(val view: WeatherMapView, val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.itemView.apply {
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    // Only weather items are reset, and other children are ignored.
                    if (child is WeatherMapItemView) {
                        child.resetAnimationState()
                    }
                }
            }
        }
        // Runs after every item is reset, including when the container is empty.
        onEnd()
    }
}
