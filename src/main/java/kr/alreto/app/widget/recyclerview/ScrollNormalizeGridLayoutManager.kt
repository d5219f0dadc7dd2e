/*
 * Grid layout manager whose smooth scrolls go through the shared normalizedScroller, so they get
 * the fixed duration with the distance counted in rows, not items.
 */
package kr.alreto.app.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager with the same normalised smooth-scroll time as
 * [ScrollNormalizeLinearLayoutManager].
 */
open class ScrollNormalizeGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // With 3 spans, the first visible item at 0 and a target of 30, the estimate is 10 rows
        // times the first child's height.
        startSmoothScroll(normalizedScroller(this, recyclerView, position))
    }
}
