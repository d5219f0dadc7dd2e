/*
 * Square ring view that draws a faint full-circle track and an arc whose sweep is progress as a
 * percentage of one turn. The companion animateProgress runs progress from 0 to a target after a
 * 500 ms delay, slowing as it goes. It hands frames to ViewAnimationUpdater and the end of the run
 * to CircularEndListener with the caller's listener. The member overload calls it with no
 * listener.
 */
package kr.alreto.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.block.ViewAnimationUpdater
import app.util.dpToPx
import app.widget.anim.CircularEndListener
import kotlin.math.min

class CircularView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun animateProgress(
            view: CircularView,
            value: Float,
            speed: Long,
            listener: (() -> Unit)?,
            index: Int
        ) {
            // Starts at 0, not at the current progress, so each call replays the arc from empty.
            ValueAnimator.ofFloat(0f, value).apply {
                addUpdateListener(ViewAnimationUpdater(view))
                addListener(CircularEndListener(view, listener))
                interpolator = DecelerateInterpolator()
                startDelay = 500
                duration = speed
                start()
            }
        }
    }

    /** Animates this view's progress from 0 to [value] over [duration] ms. */
    fun animateProgress(value: Float, duration: Long) = animateProgress(this, value, duration, null, 0)

    var progress: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    private val progressArcRect = RectF()
    private val progressArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        alpha = 20
        shader = SweepGradient(0f, 0f, Color.BLACK, Color.BLACK)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = SweepGradient(0f, 0f, Color.BLACK, Color.BLACK)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawArc(progressArcRect, 0f, 359f, false, progressArcPaint)
        // 100 progress is one full turn, e.g. 25 → 24.99/100×360 ≈ 90°. Subtracting 0.01 makes 100
        // show a full ring instead of none.
        canvas?.drawArc(progressArcRect, 269f, (progress-0.01f) % 100f / 100f * 360f, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val desiredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val desiredSize = min(desiredWidth, desiredHeight)
        setMeasuredDimension(desiredSize, desiredSize)

        // Both arcs use a 1dp stroke, inset by half its width so the line is not clipped at the
        // edges.
        val progressStrokeWidth = context.dpToPx(1f)
        val halfProgressStrokeWidth = progressStrokeWidth / 2f
        progressArcRect.set(
            halfProgressStrokeWidth,
            halfProgressStrokeWidth,
            desiredSize - halfProgressStrokeWidth,
            desiredSize - halfProgressStrokeWidth,
        )
        progressArcPaint.strokeWidth = progressStrokeWidth
        progressPaint.strokeWidth = progressStrokeWidth
    }
}
