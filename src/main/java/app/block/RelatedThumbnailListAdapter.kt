/*
 * Shows a block's articles as fixed-width thumbnail cards. Each bind sets spacing, width and a
 * click listener, and records an impression through the parent holder's BlockAdapter.
 */
package app.block

import app.callbacks.MainClickListener
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

/**
 * Horizontal list of related article thumbnails shown by a [RelatedBlockHolder].
 */
class RelatedThumbnailListAdapter(
    private val itemSpacing: Int,
    private val itemWidth: Int,
    private val parentHolder: RelatedBlockHolder,
    private val block: Block
) : DiffListAdapter() {

    /**
     * The layout type is ignored, so every row uses the same thumbnail holder.
     */
    override fun createHolder(layoutType: Int): ItemHolder<*> {
        return RelatedThumbnailHolder(itemSpacing, itemWidth, parentHolder, block, this)
    }

    /**
     * Its adapter must be a RelatedThumbnailListAdapter. The spacing, width and block are shared
     * by every holder this adapter creates.
     */
    class RelatedThumbnailHolder(
        private val itemSpacing: Int,
        private val itemWidth: Int,
        private val parentHolder: RelatedBlockHolder,
        private val block: Block,
        adapter: RelatedThumbnailListAdapter
    ) : BindingHolder<Any>(adapter, R.layout.holder_block_relate_thumb_article) {

        override fun bind(item: Any, position: Int, payloads: List<Any>) {
            // A non-Article item throws here, before super.bind runs.
            val article = item as Article

            super.bind(item, position, payloads)

            // Right padding separates the cards. The last card gets none, so no gap trails the
            // list.
            itemView.setPadding(0, 0, if (position == adapter.itemCount - 1) 0 else itemSpacing, 0)

            // The width comes from RelatedBlockHolder and is already reduced by the spacing.
            itemView.layoutParams.width = itemWidth
            itemView.requestLayout()

            itemView.setOnClickListener(MainClickListener(this, block, article, position))

            (parentHolder.adapter as BlockAdapter).recordImpression(
                key = block.parentArticleId,
                position = position,
                action = RelatedImpressionTask(this, block, article, position)
            )
        }
    }

}
