/*
 * On each scroll, updates an AdvancedRecyclerView's running offset along its scroll axis and
 * shifts its history of deltas. It then reports the offset to the scrollUnit callback and lets
 * every adapter holder react through onPostBind.
 */
package adapter.holder

import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class AdvancedScrollListener(val recyclerView: AdvancedRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        recyclerView.layoutManager?.also { layoutManager ->
            val isHorizontal: Boolean
            // canScrollHorizontally() means horizontal and canScrollVertically() vertical. If neither holds, nothing is updated.
            isHorizontal = when {
                layoutManager.canScrollHorizontally() -> true
                layoutManager.canScrollVertically() -> false
                else -> return
            }
            var canScrollUp = if (isHorizontal) recyclerView.canScrollHorizontally(-1) else recyclerView.canScrollVertically(-1)
            var canScrollDown = if (isHorizontal) recyclerView.canScrollHorizontally(1) else recyclerView.canScrollVertically(1)
            // True when the list sits at either edge, since one of the two directions is then
            // blocked.
            recyclerView.canScrollBothDirections(!canScrollUp || !canScrollDown)
            val delta = if (isHorizontal) dx else dy
            // The offset restarts at 0 whenever the list cannot scroll back toward its start.
            recyclerView.scroll = if (canScrollUp) recyclerView.scroll + delta else 0
            // Walking from the last slot down lets each slot take its predecessor's old value
            // before that value is overwritten; slot 0 takes the new delta.
            recyclerView.scrolled.indices.reversed().forEach { index ->
                val scrolled = recyclerView.scrolled[index]
                var value = if (index == 0) delta else recyclerView.scrolled[index - 1]
                // An incoming value whose sign is opposite to the slot's old value is added to it:
                // incoming 5 onto old -3 gives 2. Otherwise the incoming value replaces the old
                // one.
                value = when {
                    value > 0 && scrolled + value < value -> scrolled + value
                    value < 0 && scrolled + value > value -> scrolled + value
                    else -> value
                }
                recyclerView.scrolled[index] = value
            }
            recyclerView.scrollUnit?.invoke(recyclerView.scroll)
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as DiffListAdapter).holders.forEach { holder ->
                    holder.onPostBind()
                }
            }
        }
    }
}
