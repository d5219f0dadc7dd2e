/*
 * Restores full size and opacity on each FinedustMapItemView in the map's item container when the
 * animation ends. On every such item, the grade container and the tv_dnm text get scale 1 and
 * alpha 1 on both axes. This undoes whatever scaling or fading the animation applied. Children of
 * other types are left unchanged.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.widget.FinedustMapItemView
import kr.alreto.app.widget.FinedustMapView
import kr.alreto.app.widget.font.DefaultTextView

class FinedustMapResetListener(val view: FinedustMapView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.itemView.apply {
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (child is FinedustMapItemView) {
                        child.apply {
                            // Looks each view up inside the item's own layout, once per property.
                            // Each item's layout must contain both ids, because the lookup result
                            // is used directly.
                            itemView.findViewById<RelativeLayout>(R.id.container_grade).scaleX = 1f
                            itemView.findViewById<RelativeLayout>(R.id.container_grade).scaleY = 1f
                            itemView.findViewById<RelativeLayout>(R.id.container_grade).alpha = 1f
                            // The name label is reset the same way as the grade container, so both
                            // return to their resting state together.
                            itemView.findViewById<DefaultTextView>(R.id.tv_dnm).scaleX = 1f
                            itemView.findViewById<DefaultTextView>(R.id.tv_dnm).scaleY = 1f
                            itemView.findViewById<DefaultTextView>(R.id.tv_dnm).alpha = 1f
                        }
                    }
                }
            }
        }
    }
}
