/*
 * A pager that pairs with InfinitePagerAdapter. On setAdapter it jumps to a pivot near a third of
 * the virtual range. setCurrentItem treats the index as a real page and maps it onto a nearby
 * virtual position using the strategy in moveDirection. itemCount reads the real count, so
 * currentItem modulo itemCount gives the real index.
 */
package app.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import kotlin.math.abs

open class InfiniteViewPager(
    context: Context,
    attrs: AttributeSet
) : EdgeAwareViewPager(context, attrs) {

    /**
     * The default 1 is the shortest path, and any value outside 0..3 makes setCurrentItem do
     * nothing for the infinite adapter.
     */
    var moveDirection: Int = 1

    val itemCount: Int
        get() {
            val adapter = adapter
            return when (adapter) {
                is InfinitePagerAdapter -> adapter.realCount
                else -> adapter?.count ?: 0
            }
        }

    val pivotPosition: Int
        get() {
            val adapter = adapter
            if (adapter is InfinitePagerAdapter) {
                if (itemCount > 0) {
                    val third = adapter.count / 3
                    // Rounds down to a multiple of the real count so the pivot shows real page 0;
                    // for example, 1,000,000/3 = 333,333 with 4 pages gives 333,332.
                    return third - third % itemCount
                }
            }
            return 0
        }

    override fun setAdapter(adapter: PagerAdapter?) {
        try {
            super.setAdapter(adapter)
            super.setCurrentItem(pivotPosition, false)
        } catch (e: Throwable) {
            // Prevent crash
        }
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, true)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // With no pages the call is ignored, which also keeps the modulo below from dividing by
        // zero.
        if (itemCount <= 0) {
            return
        }

        val adapter = adapter
        if (adapter is InfinitePagerAdapter) {
            // 0: direction by index order, 1: shortest path, 2: forward only, 3: backward only
            when (moveDirection) {
                3 -> scrollToBackward(item, smoothScroll)
                2 -> scrollToForward(item, smoothScroll)
                // Takes the wrapped move when it is shorter than the direct one; for example, with
                // 5 pages, current 4 and target 0, the offset is -4 and the forward distance is 1,
                // so it moves +1.
                1 -> {
                    val current = currentItem % itemCount
                    var offset = item - current
                    val forwardDistance = itemCount - current + item
                    val backwardDistance = itemCount + current - item
                    if (abs(offset) > forwardDistance) {
                        offset = forwardDistance
                    } else if (abs(offset) > backwardDistance) {
                        offset = -backwardDistance
                    }
                    super.setCurrentItem(currentItem + offset, smoothScroll)
                }
                0 -> {
                    if (currentItem % itemCount > item) {
                        scrollToBackward(item, smoothScroll)
                    } else {
                        scrollToForward(item, smoothScroll)
                    }
                }
            }
        } else {
            super.setCurrentItem(item, smoothScroll)
        }
    }

    fun scrollToBackward(position: Int, smoothScroll: Boolean) {
        val current = currentItem % itemCount
        var offset = position - current
        // A positive offset would move forward, so it wraps backward instead; for example, with 5
        // pages, current 1 and target 3, the offset is -3.
        if (offset > 0) {
            val delta = itemCount + current - position
            offset = -delta
        }
        super.setCurrentItem(currentItem + offset, smoothScroll)
    }

    fun scrollToForward(position: Int, smoothScroll: Boolean) {
        val current = currentItem % itemCount
        var offset = position - current
        // For example, with 5 pages, current 3 and target 1, the offset is 5-3+1 = +3.
        if (offset < 0) {
            offset = itemCount - current + position
        }
        super.setCurrentItem(currentItem + offset, smoothScroll)
    }
}
