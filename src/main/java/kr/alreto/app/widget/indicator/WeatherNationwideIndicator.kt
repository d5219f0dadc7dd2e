/*
 * A tab strip for WeatherNationwide items. The active label is bold, inactive labels are faded to
 * alpha 0.24, and the first item shows datetimeTextToday while the others show datetimeText. Every
 * scroll step invalidates the view. onDraw then draws a 2dp bar under the current tab that moves
 * toward the next tab with currentPositionOffset. Past the last tab, the bar shrinks there while a
 * second bar grows from the left edge of the first tab.
 */
package kr.alreto.app.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kr.alreto.app.R
import kr.alreto.app.response.WeatherNationResponse
import kr.alreto.app.widget.font.DefaultTextView
import app.util.dpToPx

class WeatherNationwideIndicator(context: Context?, attrs: AttributeSet?) : NestedScrollableView(context, attrs) {

    /**
     * A default Paint, so the bar is drawn in Paint's default black fill.
     */
    private val indicatorPaint by lazy { Paint() }

    override fun createInactiveView(item: Any): View {
        val nationwide = item as WeatherNationResponse.Nationwide
        val view = View.inflate(context, R.layout.inflate_weather_nationwide_indicator, null)
        view.findViewById<DefaultTextView>(R.id.label).alpha = 0.24f
        view.findViewById<DefaultTextView>(R.id.label).text =
                if (items.indexOf(nationwide) == 0) nationwide.datetimeTextToday else nationwide.datetimeText
        return view
    }

    override fun createActiveView(item: Any): View {
        val nationwide = item as WeatherNationResponse.Nationwide
        val view = View.inflate(context, R.layout.inflate_weather_nationwide_indicator, null)
        view.findViewById<DefaultTextView>(R.id.label).setTypeface(null, Typeface.BOLD)
        view.findViewById<DefaultTextView>(R.id.label).text =
                if (items.indexOf(nationwide) == 0) nationwide.datetimeTextToday else nationwide.datetimeText
        return view
    }

    override fun onPositionScrolled(item: Any, position: Int, view: View, offset: Float) {
        item as WeatherNationResponse.Nationwide
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentTab = container.getChildAt(currentPosition)
        // Returns early without drawing a bar when there is no child at currentPosition or that
        // child is not a ViewGroup.
        val targetTab = currentTab as? ViewGroup ?: return
        val currentTabChild = targetTab.getChildAt(0)
        // paddingLeft is added because tab bounds are relative to the container, not to this view.
        var lineLeft = paddingLeft + targetTab.left.toFloat()
        var lineRight = paddingLeft + targetTab.right.toFloat()
        // This value is the label child's height. For a child 30 tall in a view 50 tall, lineTop
        // comes to 40.
        val labelMarginHorizontal = (currentTabChild.bottom - currentTabChild.top)
        val lineTop = labelMarginHorizontal + (height - labelMarginHorizontal) / 2f

        if (currentPositionOffset > 0f) {

            val nextLineRight: Float
            val nextLineLeft: Float
            // The last tab has no next tab, so the else branch wraps to the first.
            if (currentPosition < container.childCount - 1) {

                val nextTab = container.getChildAt(currentPosition + 1)
                nextLineLeft = paddingLeft + nextTab.left.toFloat()
                nextLineRight = paddingLeft + nextTab.right.toFloat()
            } else {
                val firstTab = container.getChildAt(0)
                val firstLeft = paddingLeft + firstTab.left.toFloat()
                val firstRight = paddingLeft + firstTab.right.toFloat()
                //draw first line
                val firstLineLeft = currentPositionOffset * firstLeft + (1f - currentPositionOffset) * firstLeft
                // Starts at firstLeft and reaches firstRight at offset 1. For a first tab spanning
                // 0 to 100 at offset 0.5, the bar spans 0 to 50.
                val firstLineRight = currentPositionOffset * firstRight + (1f - currentPositionOffset) * firstLeft
                val firstEndLineLeft = firstLineLeft + currentTabChild.paddingLeft
                var firstEndLineRight = firstLineRight - currentTabChild.paddingRight
                // The clamp gives a zero-width bar when the label padding exceeds the interpolated
                // width.
                if (firstEndLineLeft > firstEndLineRight) {
                    firstEndLineRight = firstEndLineLeft
                }
                canvas.drawRect(firstEndLineLeft, lineTop,
                        firstEndLineRight, lineTop + dpToPx(context, 2f), indicatorPaint)

                // Targeting lineRight for both edges collapses the current bar onto its own right
                // edge as the offset grows.
                nextLineLeft = lineRight
                nextLineRight = lineRight
            }

            //draw current/next line
            lineLeft = currentPositionOffset * nextLineLeft + (1f - currentPositionOffset) * lineLeft
            lineRight = currentPositionOffset * nextLineRight + (1f - currentPositionOffset) * lineRight
        }

        //draw current/next line
        val finalLineLeft = lineLeft + currentTabChild.paddingLeft
        var finalLineRight = lineRight - currentTabChild.paddingRight
        if (finalLineLeft > finalLineRight) {
            finalLineRight = finalLineLeft
        }
        // dpToPx(context, 2f) sets the bar's height below lineTop.
        canvas.drawRect(finalLineLeft, lineTop, finalLineRight, lineTop + dpToPx(context, 2f), indicatorPaint)
    }
}
