/*
 * Shows a Block's tags as a horizontal strip of chips backed by TagItemAdapter, padded so the last
 * tag can be scrolled to the left edge. Each bind rebuilds the layout manager, padding and
 * adapter, then inserts the tags with view type 1000, the only type TagItemAdapter creates.
 * onItemReady runs on every bind. It records at most one impression per adapter position in a
 * BlockAdapter and sends an analytics event only for main sections.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.holder2.BlockAdapter as HolderBlockAdapter
import app.util.getScreenWidth
import kotlinx.android.synthetic.main.holder_block_tag.view.*
import kotlinx.android.synthetic.main.holder_block_tag_item.view.*
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.analytics.AnalyticsTracker
import app.recycler.RecyclerViewDecorator

class TagBlockHolder(adapter: DiffListAdapter) :
    ItemHolder<Block>(adapter, R.layout.holder_block_tag), ItemCallback {

    override fun bindItem(item: Block, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        onItemReady(item)

        // The bottom padding view shows only under the app.holder2 BlockAdapter, while the other
        // adapter checks here use the same-package BlockAdapter.
        itemView.v_container_bottom_padding.visibility = if (adapter is HolderBlockAdapter) View.VISIBLE else View.GONE

        itemView.recycler_view.layoutManager =
            ScrollNormalizeLinearLayoutManager(itemView.recycler_view.context, LinearLayoutManager.HORIZONTAL, false)

        // This inflated item is never attached; it only supplies the tag padding and text paint
        // used for measuring.
        val itemView2 = LayoutInflater.from(itemView.recycler_view.context)
            .inflate(R.layout.holder_block_tag_item, itemView.recycler_view, false)

        // The width covers the last tag's text plus the text padding, so tagList must
        // be non-null.
        val tagItemWidth = itemView2.tv_tag.paddingLeft + itemView2.tv_tag.paint.measureText(
            (
                item.tagList!!
            ).takeLast(1).joinToString()
        ) + itemView2.tv_tag.paddingRight

        val screenWidth = getScreenWidth(itemView.recycler_view.context) - itemView.rl_container.paddingTop

        val itemPadding = itemView2.paddingLeft.toFloat()

        // right padding leaves room so the last tag can be scrolled to the start
        val tagOffset = itemView2.paddingLeft
        // Example: a screen width of 1080, a last tag 200 wide and item padding of 20 give a right
        // padding of 1080 - 240 - 20 = 820.
        itemView.recycler_view.setPadding(
            itemView.recycler_view.paddingLeft
            , -tagOffset
            , (screenWidth - (tagItemWidth + itemPadding + itemPadding) - itemPadding).toInt()
            , -tagOffset
        )

        // The section is passed only for a BlockAdapter; other parents give null.
        itemView.recycler_view.adapter = TagItemAdapter(
            adapter,
            item.position,
            when (adapter) {
                is BlockAdapter -> item.section
                else -> null
            }
        )
        RecyclerViewDecorator.cancel(itemView.recycler_view)
        RecyclerViewDecorator.decorate(itemView.recycler_view)
        itemView.recycler_view.adapter?.update { it.insertItems(items = item.tagList, viewType = 1000) }
    }

    override fun onItemReady(item: Any?) {
        if (item is Block) {
            // Impressions are keyed by adapter position, so a block moved to a new position counts
            // again.
            val index = adapterPosition
            if (adapter is BlockAdapter && !(adapter as BlockAdapter).isImpressed(index)) {
                (adapter as BlockAdapter).impressedIds.add(index)

                val block = item

                val position = block.position

                if (block.section?.isMain == true && adapter is BlockAdapter) {
                    AnalyticsTracker.track(
                        itemContext
                        , "MAIN_TAG_BLOCK_IMPRESSION"
                        , cellPosition = position.toString()
                    )
                }
            }
        }
    }
}
