/*
 * Tells a GridLayoutManager how many spans each item of the activity's recycler view covers, based
 * on its view type.
 */
package app.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import kr.alreto.app.R
import kr.alreto.app.activity.CalriToActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class SectionSpanSizeLookup(private val activity: CalriToActivity) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int {
        val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        val adapter = recyclerView.adapter
        val itemViewType = adapter!!.getItemViewType(i)
        // Types 1000 through 1999 span 3, for example 1500 gives 3, while any other type, such as
        // 999 or 2000, spans 1; the adapter must already be set or the !! throws.
        return if (itemViewType < 1000 || itemViewType >= 2000) 1 else 3
    }
}
