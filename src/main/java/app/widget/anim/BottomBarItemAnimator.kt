/*
 * Updates one MainBottomBarItem's icon or indicator on each frame of a ValueAnimator. Its value is
 * cast straight to Float, so the animator must produce Float values.
 */
package app.widget.anim

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import kr.alreto.app.R
import kr.alreto.app.widget.MainBottomBarItem

/**
 * mode 0 fades the icon; any other mode scales the indicator.
 */
class BottomBarItemAnimator(val from: Int, val to: Int, val item: MainBottomBarItem, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (mode) {
            0 -> {
                val value = animation?.animatedValue as Float
                // Equal from and to use the value as is, and different ones invert it. For
                // example, 0.25 stays 0.25 or becomes 0.75.
                val alpha = if (from == to) value else 1 - value
                // Maps 0..1 onto an alpha of 0.24..1, so 0.5 gives 0.62 and the icon never fully
                // disappears.
                item.findViewById<ImageView>(R.id.icon).alpha = 0.24f + (alpha * 0.76f)
            }
            else -> {
                val value = animation?.animatedValue as Float
                val alpha = if (from == to) value else 1 - value
                // Scales both axes by the same factor, so 0 collapses the indicator and 1 restores
                // full size.
                item.findViewById<View>(R.id.indicator).scaleX = alpha
                item.findViewById<View>(R.id.indicator).scaleY = alpha
            }
        }
    }
}
