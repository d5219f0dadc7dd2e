/*
 * Sets grid column spans for the search results: items of view type 4020 take 1 span and all
 * others take 2.
 */
package app.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class SearchSpanSizeLookup(
    val activity: SearchActivity
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int {
        // The adapter is looked up on every call, and the !! throws if the list has no adapter
        // yet.
        val adapter: DiffListAdapter = activity.findViewById<AdvancedRecyclerView>(R.id
            .recycler_view).getAdapter()!!
        return if (adapter.getItemViewType(i) == 4020) 1 else 2
    }
}
