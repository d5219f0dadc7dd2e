package kr.alreto.app.widget.slotmachine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.widget.anim.RewardCardEnterAction
import callback.ScrollCallback
import kr.alreto.app.R
import app.scroll.AutoScroller
import app.scroll.Index

/**
 * Item views are kept only in items and never added as children, so onDraw measures, lays out and
 * draws each one by hand.
 */
class WheelView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /** 화면에 표시되는 아이템의 갯수 */
    var centerIndex = 1

    /** 회전 시 보여지는 포지션 */
    var finishPosition = -1

    /** Item (by its first index) left showing after spin; finishPosition follows it. */
    var targetIndex = 0
        set(value) {
            field = value
            finishPosition = value
        }

    /**
     * Scrolls about [distance] px over [duration] ms, rounded to whole items so that the item of
     * targetIndex is the one left showing.
     */
    fun spin(distance: Int, duration: Int) {
        val size = items.size
        val current = items.indexOfFirst { it.index == targetIndex }.coerceAtLeast(0)
        // The top item is the one shown, and each item height scrolled moves the next one up.
        val steps = if (itemHeight > 0 && size > 0) distance / itemHeight / size * size + current else 0
        // Nothing to scroll (not measured yet, or already showing): report the finish at once.
        if (steps == 0) scrollFinishedListener?.invoke(finishPosition)
        else scrollWheelBy(steps * itemHeight, duration)
    }

    /** 제일 처음에는 스크롤 중임 */
    internal var scrolling = true

    private val paint = Paint().apply { color = Color.WHITE }
    private val bounds = Rect()
    val items = ArrayList<WheelItem>()

    /** 스크롤 종류시 호출되는 콜백 */
    var scrollFinishedListener: ((Int) -> Unit)? = null

    private var scroller: AutoScroller? = AutoScroller(context, RewardCardEnterAction(this), ScrollCallback(this))

    private var measuredWidth = 0
    private var measuredHeight = 0
    var itemHeight = 0
    private var itemWidth = 0

    /**
     * bounds is filled white first, then every item is drawn over it at its own offsetY.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
        items.forEach { item ->
            item.view.run {
                measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight,
                    MeasureSpec.EXACTLY))
                layout(0, item.offsetY, itemWidth, item.offsetY + itemHeight)

                canvas.save()
                // draw() paints from the view's own origin, so the canvas is moved down to the
                // item's top.
                canvas.translate(0f, item.offsetY.toFloat())
                draw(canvas)
                canvas.restore()
            }
        }
    }

    /**
     * An offset of 0 does nothing and leaves scrolling as it was.
     */
    internal fun scrollWheelBy(offset: Int, duration: Int) {
        if (offset != 0) {
            scrolling = true
            scroller!!.run {
                nextOffset = offset
                // Any running scroll is stopped first, so the new one starts from 0 with only the
                // new offset.
                scroller.forceFinished(true)
                scroller.startScroll(0, 0, 0, offset, duration)
                handler.post(this)
            }
        }
    }

    inner class WheelItem(index: Index, n: Int) {
        /**
         * Inflated with no parent, so the item gets no parent layout params and is sized only by
         * the measure call in onDraw.
         */
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.holder_wheel_view_item, null, false).apply {
            // Index.position is passed as a drawable resource id.
            findViewById<ImageView>(R.id.iv_image).setImageResource(index.position)
        }
        var offsetY = 0
        var index : Int = n
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        measuredHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        itemWidth = measuredWidth

        // 전체 높이 / 화면에 표시되는 아이템 갯수
        itemHeight = measuredHeight / centerIndex.coerceAtLeast(1)

        // This runs after itemHeight is computed, so a changed centerIndex only affects the next
        // measure pass.
        if (centerIndex == 0 || centerIndex == items.size) centerIndex = items.size - 1

        // 첫 포지션
        positionItems(false)

        bounds.run {
            left = 0
            top = 0
            right = itemWidth
            bottom = measuredHeight
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setItems(items: ArrayList<Index>) {
        this.items.clear()
        items.forEachIndexed { i, item -> this.items.add(WheelItem(item, i)) }
    }
    internal fun positionItems(offsetItems: Boolean) {
        // With offsetItems the first item sits one item height above the top. With itemHeight 200
        // and three items, offsets are -200, 0, 200; without it they are 0, 200, 400.
        var offsetIndex = if (offsetItems) -1 else 0
        items.forEach { item ->
            item.offsetY = offsetIndex++ * itemHeight
        }
    }
}
