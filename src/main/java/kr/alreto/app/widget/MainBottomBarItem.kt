/*
 * One tab of the bottom bar. Init inflates the item and reads its icon, icon size and indicator
 * flag from the MainBottomBar styleable. The currentItem setter compares the bar's selected index
 * with this item's own index in its parent. It runs a pair of 300 ms animations only when the
 * selection moves onto or off this item, replacing any animation still running.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.ViewUtils
import app.widget.anim.BottomBarItemAnimator
import kr.alreto.app.R

class MainBottomBarItem(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var animator: Animator? = null

    init {
        View.inflate(context, R.layout.inflate_main_bottom_bar_item, this)

        attrs?.let {
            // Values are read by position in the styleable array, so the attribute order there
            // decides meaning: 0 icon, 1 height, 2 width, 3 indicator flag, which defaults to
            // true.
            val ta = context.obtainStyledAttributes(it, R.styleable.MainBottomBar)
            val iconOff = ta.getResourceId(0, 0)
            val iconWidth = ta.getDimensionPixelSize(2, 0)
            val iconHeight = ta.getDimensionPixelSize(1, 0)
            val new = ta.getBoolean(3, true)
            ta.recycle()

            findViewById<ImageView>(R.id.icon).setImageResource(iconOff)
            findViewById<ImageView>(R.id.icon).layoutParams.width = iconWidth
            findViewById<ImageView>(R.id.icon).layoutParams.height = iconHeight

            ViewUtils.setVisible(findViewById<View>(R.id.indicator), new)
        }
    }

    var currentItem: Int = -1
        set(value) {

            // Requires the item to be attached to a ViewGroup, since parent is cast directly.
            val index = (parent as ViewGroup).indexOfChild(this)
            // Example with index 2: field 2 and value 0 is leaving, so it animates; field 2 and
            // value 2 is unchanged, so it does not; field 0 and value 1 does not involve this
            // item.
            val animate = (value != index && field == index) ||
                (value == index && field != index)

            field = value

            if (animate) {

                // Stops the previous animation so two sets never drive the view at once.
                animator?.removeAllListeners()
                animator?.cancel()

                // Two 0-to-1 animators run together, each given the new value, this index, the
                // view and a distinct last argument, 0 or 1. Only the second gets a custom
                // interpolator: anticipate-overshoot when deselecting, overshoot when selecting,
                // both with tension 2.
                animator = AnimatorSet().apply {
                    playTogether(
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            addUpdateListener(
                                BottomBarItemAnimator(
                                    value,
                                    index,
                                    this@MainBottomBarItem,
                                    0
                                )
                            )
                            duration = 300
                        },
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            addUpdateListener(
                                BottomBarItemAnimator(
                                    value,
                                    index,
                                    this@MainBottomBarItem,
                                    1
                                )
                            )
                            duration = 300
                            interpolator =
                                if (value != index) AnticipateOvershootInterpolator(2f) else OvershootInterpolator(
                                    2f
                                )
                        }
                    )
                    start()
                }
            }
        }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
