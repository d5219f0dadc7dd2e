/*
 * A ViewPager that lets horizontal child lists keep their drags and can be switched off through
 * swipeEnabled. Only when its id is pager_main does it refuse touches that start in the side
 * margins. The margins are fixed at construction: 24dp at the sides and the status bar plus 60dp
 * at the top. Exceptions thrown by the framework's touch handling are swallowed, and the event is
 * reported as unhandled.
 */
package app.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx
import app.util.getStatusBarHeight
import kr.alreto.app.widget.indicator.NestedScrollableView
import kr.alreto.app.R

open class EdgeAwareViewPager(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {

    var swipeEnabled: Boolean = true
    var topEdgeLimit: Float
    var sideEdgeWidth: Float

    init {
        setFadingEdgeLength(0)
        topEdgeLimit = getStatusBarHeight(context) + dpToPx(context, 60f)
        sideEdgeWidth = resources.getDimension(R.dimen.size_24dp)
    }

    override fun canScroll(view: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Reporting a horizontal LinearLayoutManager list or a NestedScrollableView as scrollable
        // makes ViewPager leave the drag to that child, while the pager itself falls through to
        // the default check.
        if (view != this) {
            when (view) {
                is RecyclerView -> {
                    val layoutManager = view.layoutManager
                    if (layoutManager is LinearLayoutManager &&
                        layoutManager.orientation == LinearLayoutManager.HORIZONTAL
                    ) {
                        return true
                    }
                }
                is NestedScrollableView -> return true
            }
        }
        return super.canScroll(view, checkV, dx, x, y)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (id == R.id.pager_main) {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                val x = event.x
                val startX = sideEdgeWidth
                val endX = measuredWidth - startX
                // A down event in a side margin and below the top limit is refused, so the gesture
                // never reaches the pager or its children; for example, width 1080 with 24dp at
                // density 3 keeps x in 72..1008.
                if (x !in startX..endX && event.y > topEdgeLimit) {
                    return false
                }
            }
        }

        if (swipeEnabled) {
            try {
                return super.dispatchTouchEvent(event)
            } catch (e: Throwable) {
                // Prevent crash
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (id == R.id.pager_main) {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                val x = event.x
                val startX = sideEdgeWidth
                val endX = measuredWidth - startX
                // Unlike dispatch, interception in the margins is refused at any height, so
                // children still receive those touches.
                if (x !in startX..endX) {
                    return false
                }
            }
        }

        if (swipeEnabled) {
            try {
                return super.onInterceptTouchEvent(event)
            } catch (e: Throwable) {
                // Prevent crash
            }
        }
        return false
    }
}
