/*
 * Inner adapter behind GifticonHeadlineHolder's nested list. Every view type becomes a
 * GifticonHolder whose width comes from the screen width and the headline recycler's padding. Each
 * bind attaches an ItemClickListener holding the holder, the gifticon and its position.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import adapter.holder.BindingHolder
import adapter.holder.ItemHolder
import app.util.getScreenWidth
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.attendance.ItemClickListener

class GifticonHeadlineAdapter(val headline: GifticonHeadlineHolder) : DiffListAdapter() {
    override fun createHolder(type: Int): ItemHolder<*> {
        return GifticonHolder(headline, this)
    }

    class GifticonHolder(val headline: GifticonHeadlineHolder, adapter: GifticonHeadlineAdapter) : BindingHolder<Any>(adapter, R.layout.holder_point_prize_gifticon) {
        companion object {
            const val ZERO: Int = 0
            const val DEFAULT_CODE: Int = 0
        }

        init {
            // Width is the screen width minus one and a half times the recycler's left padding,
            // with the half rounded down by integer division. For example, a 1080 px screen with
            // 40 px padding gives 1080 - 40 - 20 = 1020. The headline's view must already contain
            // recycler_view_gifticon.
            val width = getScreenWidth(itemContext) - headline.itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).paddingLeft - (headline.itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).paddingLeft / 2)
            itemView.layoutParams.width = width
        }

        override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
            // The cast fails with ClassCastException if the adapter holds anything other than a
            // Gifticon at this position.
            val data = item as Gifticon
            super.bindItem(data, position, payloads)
            itemView.setOnClickListener(ItemClickListener(this, data, position))
        }
    }
}
