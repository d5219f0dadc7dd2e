/*
 * Half-size variant of the gifticon headline row. Each bind casts the item to ArrayList<Gifticon>
 * and sets a ScrollNormalizeGridLayoutManager with arguments 3, 0 and false on the nested
 * recycler. It attaches a new HeadlineGifticonAdapter tied to this holder, then fills that adapter
 * through GifticonListUpdate. The adapter and layout manager are rebuilt on every bind.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager

class HalfGifticonHeadlineHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_point_prize_gifticon_half_headline) {
    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        // The item must be an ArrayList<Gifticon>; any other type throws ClassCastException here.
        val data = item as ArrayList<Gifticon>
        super.bindItem(data, position, payloads)
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).layoutManager = ScrollNormalizeGridLayoutManager(itemContext, 3, 0, false)
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).adapter = HeadlineGifticonAdapter(this)
        (itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).adapter as DiffListAdapter?)?.update(block = GifticonListUpdate(data))
    }
}
