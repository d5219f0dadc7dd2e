/*
 * Prepares every FinedustMapItemView child of the map's item container when the animation ends,
 * then runs onEnd.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.widget.FinedustMapItemView
import kr.alreto.app.widget.FinedustMapView

class FinedustMapHideListener(val view: FinedustMapView, val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.itemView.apply {
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    // Other kinds of children in the container are skipped without being touched.
                    if (child is FinedustMapItemView) {
                        child.prepareAnimation()
                    }
                }
            }
        }
        // Runs after all items are prepared, and also when the container has no children.
        onEnd()
    }
}
