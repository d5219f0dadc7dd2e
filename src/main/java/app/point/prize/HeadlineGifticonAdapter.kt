/*
 * Inner adapter for HalfGifticonHeadlineHolder's nested list. Every view type becomes a
 * HalfGifticonHolder inflated from the half-size gifticon layout. Each holder's width is set once
 * at creation from the screen width and the headline recycler's padding. Each bind attaches an
 * ItemClickListener holding the holder, the gifticon and its position.
 */
package app.point.prize

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.util.getScreenWidth
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.attendance.ItemClickListener

class HeadlineGifticonAdapter(val headline: HalfGifticonHeadlineHolder) : DiffListAdapter() {
    override fun createHolder(type: Int): ItemHolder<*> {
        return HalfGifticonHolder(headline, this)
    }

    class HalfGifticonHolder(val headline: HalfGifticonHeadlineHolder, adapter: HeadlineGifticonAdapter) : BindingHolder<Any>(adapter, R.layout.holder_point_prize_gifticon_half) {
        companion object {
            const val ZERO: Int = 0
        }

        init {
            // Width is the screen width minus 1.5 times the headline recycler's left padding, with
            // the half rounded down. For example, a 720 px screen with 30 px padding gives 720 -
            // 30 - 15 = 675. Because this runs in init, later padding changes don't resize
            // existing holders.
            val width = getScreenWidth(itemContext) - headline.itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).paddingLeft - (headline.itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).paddingLeft / 2)
            itemView.layoutParams.width = width
        }

        override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
            val data = item as Gifticon
            super.bindItem(data, position, payloads)
            itemView.setOnClickListener(ItemClickListener(this, data, position))
        }
    }
}
