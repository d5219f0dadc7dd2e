/*
 * Builds the holders for a block's related articles, giving each a fixed width, an end padding, a
 * click listener and an impression report. Width, end padding, the block and the owning
 * RelatedBlockHolder come in through the adapter's constructor and are passed unchanged to every
 * holder. Impressions go through the parent holder's adapter, cast to BlockAdapter, keyed by the
 * block's parentArticleId and the item position. The reporting lambda sends an analytics event
 * and, for position 0, an Adjust event.
 */
package app.block

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.callbacks.MainClickListener
import com.adjust.sdk.Adjust
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block

class RelatedArticleAdapter(
    width: Int, parent: RelatedBlockHolder, block: Block, padding: Int
) : DiffListAdapter() {

    private val width: Int
    private val parent: RelatedBlockHolder
    private val block: Block
    private val padding: Int

    init {
        this.width = width
        this.parent = parent
        this.block = block
        this.padding = padding
    }

    /**
     * Every view type gets the same holder type, built from the four values this adapter was
     * given.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return RelatedArticleHolder(width, parent, block, padding, this)
    }

    /**
     * Each holder keeps its own copies of the adapter's values instead of reading them back from
     * the adapter.
     */
    class RelatedArticleHolder(
        width: Int, parent: RelatedBlockHolder, block: Block, padding: Int,
        adapter: RelatedArticleAdapter
    ) : BindingHolder<Article>(adapter, R.layout.holder_block_relate_text_article) {
        private val width: Int
        private val parent: RelatedBlockHolder
        private val block: Block
        private val padding: Int

        init {
            this.width = width
            this.parent = parent
            this.block = block
            this.padding = padding
        }

        override fun bind(item: Article, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)
            val itemView: View = this.itemView
            // Lists of two or fewer items get no end padding. Otherwise only positions at or above
            // size - 2 + size % 2 lose it: with 4 articles the threshold is 2, so positions 2 and 3
            // lose it, and with 6 it is 4, so positions 4 and 5 do. A null list throws.
            if (block.articleList!!.size <= 2) {
                itemView.setPadding(
                    itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    INITIAL_VALUE,
                    itemView.getPaddingBottom()
                )
            } else if (position >= block.articleList!!
                    .size - 2 + block.articleList!!.size % 2
            ) {
                itemView.setPadding(
                    itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    INITIAL_VALUE,
                    itemView.getPaddingBottom()
                )
            } else {
                itemView.setPadding(
                    itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    padding,
                    itemView.getPaddingBottom()
                )
            }
            // The fixed width replaces whatever the layout gave, and requestLayout makes it take
            // effect.
            itemView.getLayoutParams().width = width
            itemView.requestLayout()
            // A new click listener carrying the current position is set on each bind.
            itemView.setOnClickListener(MainClickListener(this@RelatedArticleHolder, block, item, position))
            (parent.adapter as BlockAdapter).recordImpression(
                block.parentArticleId,
                position
            ) {
                // The lambda is handed to recordImpression, which decides whether it runs. The
                // parent's adapter must be a BlockAdapter or the cast throws. If parentBlock is
                // null, its position is sent as the string "null".
                AnalyticsTracker.track(
                    itemContext,
                    "MAIN_RELATED_CONTENT_IMPRESSION",
                    block.parentBlock?.groupId,
                    block.parentBlock?.type,
                    block.parentBlock?.position.toString(),
                    position.toString(),
                    item.articleId,
                    item.type,
                    item.categoryId,
                    item.providerId,
                    item.providerName,
                    displayType = block.type,
                    sectionId = block.parentBlock?.section?.sectionId,
                    recomType = item.recomType,
                    recomScore = item.recomScore,
                    parentArticleId = block.parentArticleId,
                )
                // The first related article also reports an Adjust event
                if (position == INITIAL_VALUE) {
                    Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "ADJUST_EVENT_TOKEN"))
                }
            }
        }

        companion object {
            /**
             * Zero serves both as the cleared end padding and as the first position.
             */
            private const val INITIAL_VALUE = 0
        }
    }
}
