package kr.alreto.app.widget.recyclerview

import adapter.holder.VectorSmoothScroller
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * LinearLayoutManager whose smooth scrolls last about the same time however far the target is,
 * so a jump back to the top of a long list is not slower than one to the next item.
 */
open class ScrollNormalizeLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(normalizedScroller(this, recyclerView, position))
    }
}

/**
 * Time in ms a normalised smooth scroll is given for the distance to its target.
 */
const val NORMALIZED_SCROLL_DURATION = 300L

/**
 * A smooth scroller to [position] whose speed is [NORMALIZED_SCROLL_DURATION] over the estimated
 * distance: the first visible child's size times the rows between it and the target (a grid
 * counts rows, not items). With no child laid out the distance is 0 and the scroller keeps its
 * default speed.
 */
internal fun normalizedScroller(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, position: Int): RecyclerView.SmoothScroller {
    val first = layoutManager.findFirstVisibleItemPosition()
    val child = layoutManager.getChildAt(0)
    var distance = 0
    if (first != RecyclerView.NO_POSITION && child != null) {
        val size = if (layoutManager.orientation == RecyclerView.HORIZONTAL) child.width else child.height
        val span = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        distance = abs(position - first) / span * size
    }
    return VectorSmoothScroller(recyclerView.context, distance, NORMALIZED_SCROLL_DURATION) {
        layoutManager.computeScrollVectorForPosition(it)
    }.apply { targetPosition = position }
}
