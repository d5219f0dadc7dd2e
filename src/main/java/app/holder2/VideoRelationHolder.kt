/*
 * Binds an Article into a 16:9 row of a RelationAdapter list. On each bind it sets a click
 * listener and logs an impression the first time each adapter position appears, with no check on
 * whether the screen is resumed.
 */
package app.holder2

import android.widget.ImageView
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.feed.ItemClickListener
import kr.alreto.app.R
import kr.alreto.app.item.Article
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback

class VideoRelationHolder(adapter: DiffListAdapter) : BindingHolder<Article>(adapter, R.layout.holder_video_article_relation), ItemCallback {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    init {
        // The height is 9/16 of the width given in the layout. A width of 320 gives a height of
        // 180.
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = (itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width * 0.5625f).toInt()
    }

    override fun bind(item: Article, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)
        onItemReady(item)
        itemView.setOnClickListener(ItemClickListener(this, item))
    }

    override fun onItemReady(item: Any?) {
        if (item !is Article) return
        val position = currentPosition
        // The holder logs nothing when used in any adapter other than RelationAdapter.
        val relationAdapter = adapter as? RelationAdapter ?: return
        // Deduplication uses the adapter position, but the logged blockPosition comes from
        // item.position.
        if (!relationAdapter.impressedIds.contains(position)) {
            relationAdapter.impressedIds += position
            AnalyticsTracker.track(
                context = itemContext,
                eventName = "VIDEO_RELATION_CONTENT_IMPRESSION",
                articleId = item.articleId,
                contentType = item.type,
                categoryId = item.categoryId,
                providerId = item.providerId,
                providerName = item.providerName,
                blockPosition = item.position.toString(),
                recomType = item.recomType,
                recomScore = item.recomScore
            )
        }
    }
}
