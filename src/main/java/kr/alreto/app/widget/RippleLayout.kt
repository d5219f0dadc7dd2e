/*
 * A RelativeLayout that draws its children only inside a circle, so that growing or shrinking that
 * circle reveals or hides its content as a ripple. The companion functions build a ValueAnimator
 * that moves clipRadius toward the farthest-corner radius or toward 0, and each frame's new radius
 * triggers a redraw through the property setter. Only one animator per layout is kept: starting a
 * new one cancels the old one without its callbacks. The returned animator is not started, so the
 * caller must start it.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.widget.anim.RippleLayoutAnimatorListener
import app.widget.anim.RippleLayoutAnimatorListener2

class RippleLayout constructor(context: Context?, attrs:AttributeSet?):RelativeLayout(context, attrs){
    var clipCenterX: Int = 0
    var clipCenterY: Int = 0
    /**
     * Each assignment invalidates, so every animation frame redraws the children with the new
     * clip.
     */
    private var clipRadius: Float = 0.toFloat()
        set(value) {
            field = value
            invalidate()
        }
    private var animator:Animator? = null
    private val clipPath = Path()

    companion object{
        private fun onClipRadiusFadeUpdate(container: RippleLayout, animator: ValueAnimator) {
            container.clipRadius = (animator.animatedValue as Float)
        }

        fun onClipRadiusAnimationUpdate(container: RippleLayout, animator: ValueAnimator) {
            container.clipRadius = (animator.animatedValue as Float)
        }

        // Center defaults to the top-right corner (measuredWidth, 0); the view has to be measured
        // first, or the defaults and radius are based on zero sizes.
        fun shrinkRipple(container:RippleLayout, x: Int = container.getMeasuredWidth(), y: Int = 0, duration: Long = 400L, startDelay: Long = 0L, listener: Animator.AnimatorListener? = null): Animator {
            // When the center moves, the radius is reset to full so the shrink starts fully
            // revealed; with the same center it continues from the current radius, for example
            // from partway through an expand.
            if (x != container.clipCenterX || y != container.clipCenterY) {
                container.clipCenterX = x
                container.clipCenterY = y
                container.clipRadius = container.computeMaxRadius(x, y)
            }

            val oldAnimator = container.animator

            // Listeners are removed before cancel so that the old animator's end callbacks do not
            // fire after it has been replaced.
            oldAnimator?.run {
                removeAllListeners()
                cancel()
                container.animator = null
            }

            val newAnimator = ValueAnimator.ofFloat(container.clipRadius, 0f)
            newAnimator.addUpdateListener { onClipRadiusFadeUpdate(container, it) }
            newAnimator.startDelay = startDelay
            newAnimator.duration = duration
            newAnimator.interpolator = DecelerateInterpolator()
            newAnimator.addListener(RippleLayoutAnimatorListener(container, listener))

            container.animator = newAnimator

            return newAnimator
        }

        fun expandRipple(container:RippleLayout, x: Int = container.measuredWidth, y: Int = 0, duration: Long = 400L, startDelay: Long = 0L, listener:Animator.AnimatorListener?): Animator {
            container.clipCenterX = x
            container.clipCenterY = y

            val maxRadius = container.computeMaxRadius(x, y)
            val oldAnimator = container.animator

            oldAnimator?.run {
                removeAllListeners()
                cancel()
                container.animator = null
            }
            // Starts from the current radius, so an expand that interrupts a shrink grows from
            // wherever the circle is.
            val newAnimator = ValueAnimator.ofFloat(container.clipRadius, maxRadius)
            newAnimator.addUpdateListener { onClipRadiusAnimationUpdate(container, it) }
            newAnimator.startDelay = startDelay
            newAnimator.duration = duration
            newAnimator.interpolator = DecelerateInterpolator()
            newAnimator.addListener(RippleLayoutAnimatorListener2(container, listener))

            container.animator = newAnimator

            return newAnimator
        }
    }

    /**
     * The layer is software-rendered so clipPath is applied in software, since hardware
     * acceleration lacked clipPath support on older API levels. Because nothing is measured yet,
     * the starting radius is 0 and children stay hidden until an expand.
     */
    init {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        setLayerPaint(paint)
        clipRadius = computeMaxRadius(clipCenterX, clipCenterY)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Returns the distance from the center to the farthest corner, so a circle of this radius
     * covers the whole view; for a 300x400 view with center (300, 0), east is 300, south is 400,
     * and the radius is 500.
     */
    fun computeMaxRadius(centerX: Int, centerY: Int): Float {
        val eastWidth = Math.max(centerX, measuredWidth - centerX)
        val southWidth = Math.max(centerY, measuredHeight - centerY)
        val maxRadius = Math.sqrt(eastWidth * eastWidth + southWidth * southWidth.toDouble())
        return maxRadius.toFloat()
    }

    /**
     * The clip path is rebuilt for each child, and save and restore keep the clip from leaking
     * into later drawing.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
            clipPath.reset()
            clipPath.addCircle(clipCenterX.toFloat(), clipCenterY.toFloat(), clipRadius, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(clipPath)
            val sl = super.drawChild(canvas, child, drawingTime)
            canvas.restore()
            return sl
    }
}
