/*
 * Sets grid span sizes for the keyword detail list. Each row's view type is read from the recycler
 * view's adapter on every call, and types 4000–4001 take one span while all others take two.
 */
package app.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import kr.alreto.app.R
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class KeywordSpanSizeLookup(
    val activity: KeywordDetailActivity,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!
        val id = adapter.getItemViewType(position)
        return if (id in 4000..4001) 1 else 2
    }
}
