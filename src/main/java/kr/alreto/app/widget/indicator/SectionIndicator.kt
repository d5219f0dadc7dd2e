/*
 * A tab strip for Section items. The active tab has a bold label, and each tab shows its badge
 * when section.new is set. onPositionScrolled invalidates on every scroll step. onDraw then draws
 * a 2dp bar under the current tab that slides toward the next tab as the inherited
 * currentPositionOffset grows. When scrolling past the last tab, the bar shrinks there and grows
 * on the first tab instead.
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
import kr.alreto.app.item.Section
import kr.alreto.app.widget.font.DefaultTextView
import app.util.dpToPx
import app.util.setVisible

class SectionIndicator(context: Context?, attrs: AttributeSet?) : NestedScrollableView(context, attrs) {

    /**
     * A default Paint, so the bar uses Paint's default colour, which is black.
     */
    private val indicatorPaint by lazy { Paint() }

    override fun createInactiveView(item: Any): View {
        val section = item as Section
        val view = View.inflate(context, R.layout.inflate_section_indicator, null)
        view.findViewById<DefaultTextView>(R.id.label)
                .text = section.name
        val itemViewBadge = view.findViewById<View>(R.id.badge)
        itemViewBadge.setVisible(section.new)
        return view
    }

    override fun createActiveView(item: Any): View {
        val section = item as Section
        val view = View.inflate(context, R.layout.inflate_section_indicator, null)
        view.findViewById<DefaultTextView>(R.id.label)
                .setTypeface(null, Typeface.BOLD)
        view.findViewById<DefaultTextView>(R.id.label)
                .text = section.name
        val itemViewBadge = view.findViewById<View>(R.id.badge)
        itemViewBadge.setVisible(section.new)
        return view
    }

    override fun onPositionScrolled(item: Any, position: Int, view: View, offset: Float) {
        item as Section
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // getChildAt returns null for a position outside the container, and the safe cast then
        // returns early, as it does for a child that is not a ViewGroup.
        val currentTab = container.getChildAt(currentPosition)
        val targetTab = currentTab as? ViewGroup ?: return
        val currentTabChild = targetTab.getChildAt(0)
        // Tab bounds are relative to the container, so paddingLeft shifts them into this view's
        // coordinates.
        var lineLeft = paddingLeft + targetTab.left.toFloat()
        var lineRight = paddingLeft + targetTab.right.toFloat()
        // Despite the name, this is the label child's height. With a label 30 tall in a view 50
        // tall, lineTop = 30 + 10 = 40.
        val labelMarginHorizontal = (currentTabChild.bottom - currentTabChild.top)
        val lineTop = labelMarginHorizontal + (height - labelMarginHorizontal) / 2f

        if (currentPositionOffset > 0f) {

            val nextLineRight: Float
            val nextLineLeft: Float
            // Between two ordinary tabs, the bar moves toward the next tab's bounds.
            if (currentPosition < container.childCount - 1) {

                val nextTab = container.getChildAt(currentPosition + 1)
                nextLineLeft = paddingLeft + nextTab.left.toFloat()
                nextLineRight = paddingLeft + nextTab.right.toFloat()
            } else {
                // This branch handles wrapping from the last tab to the first.
                val firstTab = container.getChildAt(0)
                val firstLeft = paddingLeft + firstTab.left.toFloat()
                val firstRight = paddingLeft + firstTab.right.toFloat()
                //draw first line
                val firstLineLeft = currentPositionOffset * firstLeft + (1f - currentPositionOffset) * firstLeft
                // The left edge stays at firstLeft and the right edge grows from firstLeft to
                // firstRight. For a first tab spanning 0 to 100 at offset 0.25, the bar covers 0
                // to 25.
                val firstLineRight = currentPositionOffset * firstRight + (1f - currentPositionOffset) * firstLeft
                val firstEndLineLeft = firstLineLeft + currentTabChild.paddingLeft
                var firstEndLineRight = firstLineRight - currentTabChild.paddingRight
                // The clamp keeps the padding insets from producing an inverted rectangle; the bar
                // collapses to zero width instead.
                if (firstEndLineLeft > firstEndLineRight) {
                    firstEndLineRight = firstEndLineLeft
                }
                canvas.drawRect(firstEndLineLeft, lineTop,
                        firstEndLineRight, lineTop + dpToPx(context, 2f), indicatorPaint)

                // Both targets equal lineRight, so the current bar shrinks toward its right edge.
                // For a tab spanning 300 to 400 at offset 0.25, it covers 325 to 400.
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
        // The thickness comes from dpToPx(context, 2f), added below lineTop.
        canvas.drawRect(finalLineLeft, lineTop, finalLineRight, lineTop + dpToPx(context, 2f), indicatorPaint)
    }
}
