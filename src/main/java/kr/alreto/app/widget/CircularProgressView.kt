/*
 * Square ring view that draws a white disc with a soft shadow, a faint track and a yellow arc
 * whose sweep shows progress modulo max. animateProgress adds a step to progress in a straight
 * line, reports each whole number it crosses, and keeps the animator so isAnimating and
 * cancelAnimation can find it. onMeasure sets the arc rectangle and the stroke widths, and onDraw
 * needs both.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.util.dpToPx
import kotlin.math.min

class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Progress that makes one full turn of the arc; setting it redraws.
     */
    var max = 30.0f
        set(value) {
            field = value
            postInvalidate()
        }
    var progress = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    var animator: Animator? = null
    private val progressRadius = RectF()

    private val progressArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val progressShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        alpha = 10
        shader = SweepGradient(0.0f, 0.0f, Color.BLACK, Color.BLACK)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = SweepGradient(0.0f, 0.0f, Color.parseColor("#ffb902"), Color.parseColor("#ffb902"))
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    /**
     * Animates from the current progress to progress + value over value × speed ms, e.g. value 5
     * with speed 200 runs 1000 ms. The listener gets each new integer part as it is reached, then
     * the target once more when the run ends.
     */
    fun animateProgress(value: Int, speed: Long, listener: ((Int) -> Unit)?) {
        val previousProgress = progress
        val targetProgress = previousProgress + value
        val animator = ValueAnimator.ofFloat(progress.toFloat(), targetProgress.toFloat())
        var initialState = progress.toInt()
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            // report each whole step once
            val current = progress.toInt()
            if (current != initialState) {
                initialState = current
                listener?.invoke(current)
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(p0: Animator) {
                super.onAnimationEnd(p0)
                // Skips the final report once the field no longer holds an animator.
                if (!isAnimating()) return
                listener?.invoke(targetProgress.toInt())
                animator.cancel()
            }
        })
        // A null interpolator makes the animation linear, so whole steps arrive at even intervals.
        animator.interpolator = null
        animator.duration = ((targetProgress - previousProgress) * speed).toLong()
        animator.start()
        this.animator = animator
    }

    fun cancelAnimation() {
        animator?.run {
            removeAllListeners()
            cancel()
        }
        animator = null
    }

    fun isAnimating(): Boolean = animator != null

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawArc(progressRadius, 0f, 359f, false, progressArcPaint)
        // The same near-full circle is drawn stroked, then filled, giving a white disc with the
        // shadow layer set on progressArcPaint.
        canvas?.drawArc(progressRadius, 0f, 359f, false, progressPaint)

        canvas?.drawArc(progressRadius, 0f, 359f, false, progressShadowPaint)
        // The arc starts just before the top. Subtracting 0.01 makes an exact multiple of max draw
        // a full ring, e.g. max 30, progress 30 → 29.99 → about 359.9°, while progress 45 → 14.99
        // → about 179.9°.
        canvas?.drawArc(progressRadius, 269f, (progress-0.01f) % max / max * 360f, false, pointPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val desiredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val desiredSize = min(desiredWidth, desiredHeight)
        setMeasuredDimension(desiredSize, desiredSize)

        val progressStrokeWidth = context.dpToPx(12f)
        val progressShadowStrokeWidth = context.dpToPx(8f)
        val halfProgressStrokeWidth = progressStrokeWidth / 2f
        val progressShadowStrokeRadius = context.dpToPx(1f)

        // Inset by half the 12dp stroke plus the 1dp shadow radius so the stroke and its shadow
        // stay inside the square.
        progressRadius.set(
            halfProgressStrokeWidth + progressShadowStrokeRadius,
            halfProgressStrokeWidth + progressShadowStrokeRadius,
            desiredSize - halfProgressStrokeWidth - progressShadowStrokeRadius,
            desiredSize - halfProgressStrokeWidth - progressShadowStrokeRadius,
        )
        progressArcPaint.strokeWidth = progressStrokeWidth
        progressArcPaint.setShadowLayer(progressShadowStrokeRadius, 0f, 0f, Color.parseColor("#14000000"))

        // The track and point arcs are 12dp − 8dp = 4dp wide, centred inside the white ring.
        progressShadowPaint.strokeWidth = progressStrokeWidth - progressShadowStrokeWidth
        pointPaint.strokeWidth = progressStrokeWidth - progressShadowStrokeWidth
    }
}
