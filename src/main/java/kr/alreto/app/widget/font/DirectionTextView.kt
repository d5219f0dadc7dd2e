/*
 * Draws its text along a straight path in one of four directions: 0 up-to-down, 1 down-to-up, 2
 * left-to-right, 3 right-to-left. The direction comes from the first DirectionTextView attribute
 * or from setDirection. onMeasure stores the text's bounds in textBounds. onDraw then centres the
 * path with those bounds, so a measure pass must come before drawing. For vertical directions the
 * width and height specs swap roles, so the view is as wide as the text is tall.
 */
package kr.alreto.app.widget.font

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import kotlin.math.min
import kr.alreto.app.R

class DirectionTextView(context: Context, attrs: AttributeSet) : DefaultTextView(context, attrs) {

    /**
     * Written only in onMeasure, so it holds the size of the text from the last measure pass.
     */
    private val textBounds = Rect()

    private var direction: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DirectionTextView)
        direction = ta.getInt(0, 0)
        ta.recycle()
    }

    /**
     * Takes the raw 0 to 3 codes. requestLayout is needed because switching between vertical and
     * horizontal swaps the measured width and height.
     */
    fun setDirection(direction: Int) {
        this.direction = direction
        requestLayout()
        invalidate()
    }

    /**
     * super.onDraw is not called, so the standard TextView rendering is replaced entirely by the
     * path drawing.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val path = Path()
        when (direction) {
            UP_TO_DOWN -> {
                // shr binds looser than minus, so this is (width - textHeight) / 2. With width
                // 100, height 200 and text bounds 60 by 20, the path runs down x = 40 from y = 70
                // to 130. The glyph tops face +x, so the glyphs fill roughly x 40 to 60.
                val startX = width - textBounds.height() shr 1
                val startY = height - textBounds.width() shr 1
                val endX = width - textBounds.height() shr 1
                val endY = height + textBounds.width() shr 1
                path.moveTo(startX.toFloat(), startY.toFloat())
                path.lineTo(endX.toFloat(), endY.toFloat())
            }
            DOWN_TO_UP -> {
                // The path runs upward along x = (width + textHeight) / 2. Here the glyph tops
                // face -x, so the text again spans the horizontal centre.
                val startX = width + textBounds.height() shr 1
                val startY = height + textBounds.width() shr 1
                val endX = width + textBounds.height() shr 1
                val endY = height - textBounds.width() shr 1
                path.moveTo(startX.toFloat(), startY.toFloat())
                path.lineTo(endX.toFloat(), endY.toFloat())
            }
            LEFT_TO_RIGHT -> {
                // The baseline sits at (height + textHeight) / 2, so the glyphs rise above it and
                // sit roughly centred vertically.
                val startX = width - textBounds.width() shr 1
                val startY = height + textBounds.height() shr 1
                val endX = width + textBounds.width() shr 1
                val endY = height + textBounds.height() shr 1
                path.moveTo(startX.toFloat(), startY.toFloat())
                path.lineTo(endX.toFloat(), endY.toFloat())
            }
            RIGHT_TO_LEFT -> {
                // The path runs leftward, which turns the glyphs upside down. The baseline sits at
                // (height - textHeight) / 2, so the inverted glyphs hang below it, near the
                // centre.
                val startX = width + textBounds.width() shr 1
                val startY = height - textBounds.height() shr 1
                val endX = width - textBounds.width() shr 1
                val endY = height - textBounds.height() shr 1
                path.moveTo(startX.toFloat(), startY.toFloat())
                path.lineTo(endX.toFloat(), endY.toFloat())
            }
        }
        // The paint colour is set by hand because the inherited draw that would apply it is
        // skipped.
        paint.color = currentTextColor
        canvas.drawTextOnPath(text.toString(), path, 0f, 0f, paint)
        canvas.restore()
    }

    /**
     * Text width plus horizontal padding, capped by the spec size under AT_MOST. For vertical
     * directions onMeasure uses this value as the measured height.
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val measureSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        var result = 0
        when (specMode) {
            MeasureSpec.AT_MOST -> result = min(textBounds.width() + paddingLeft + paddingRight, measureSpecSize)
            MeasureSpec.EXACTLY -> result = measureSpecSize
            MeasureSpec.UNSPECIFIED -> result = textBounds.width() + paddingLeft + paddingRight
        }
        return result
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val measureSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        var result = 0
        when (specMode) {
            MeasureSpec.AT_MOST -> result = min(textBounds.height() + paddingTop + paddingBottom, measureSpecSize)
            MeasureSpec.EXACTLY -> result = measureSpecSize
            MeasureSpec.UNSPECIFIED -> result = textBounds.height() + paddingTop + paddingBottom
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For text bounds of 60 by 20, zero padding and UNSPECIFIED specs, a vertical direction
        // measures 20 wide and 60 tall, and a horizontal one measures 60 by 20.
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        if (direction == DOWN_TO_UP || direction == UP_TO_DOWN) {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec))
        } else if (direction == LEFT_TO_RIGHT || direction == RIGHT_TO_LEFT) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
        }
    }

    companion object {
        /**
         * These values match the integers read from the direction attribute and passed to
         * setDirection.
         */
        private const val UP_TO_DOWN = 0
        private const val DOWN_TO_UP = 1
        private const val LEFT_TO_RIGHT = 2
        private const val RIGHT_TO_LEFT = 3
    }
}
