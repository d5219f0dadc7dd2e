/*
 * Outer row that shows a list of gifticons in a nested recycler. Each bind casts the item to
 * ArrayList<Gifticon> and installs a ScrollNormalizeGridLayoutManager with arguments 3, 0 and
 * false. It then attaches a new GifticonHeadlineAdapter that points back to this holder, so the
 * inner holders can size themselves from this row's padding. Finally it fills the adapter through
 * GifticonHeadlineUpdate.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager

class GifticonHeadlineHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_point_prize_gifticon_headline) {
    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        val data = item as ArrayList<Gifticon>
        super.bindItem(data, position, payloads)
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).layoutManager = ScrollNormalizeGridLayoutManager(itemContext, 3, 0, false)
        // The adapter is replaced on every bind, so the inner list is rebuilt from the new data
        // each time rather than diffed against the previous row's items.
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).adapter = GifticonHeadlineAdapter(this)
        (itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).adapter as DiffListAdapter?)?.update(block = GifticonHeadlineUpdate(data))
    }
}
