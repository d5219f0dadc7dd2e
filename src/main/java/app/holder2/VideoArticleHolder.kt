/*
 * Binds an Article into a full-width 16:9 video row of a BlockAdapter list. It logs an impression
 * on every bind, but only while the fragment is resumed and only for positions not yet in the
 * adapter's impressedIds. The click listener is set again on each bind with the current item and
 * position.
 */
package app.holder2

import android.widget.ImageView
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.attendance.ItemClickListener
import app.util.getScreenWidth
import kr.alreto.app.R
import kr.alreto.app.item.Article
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback

class VideoArticleHolder(adapter: DiffListAdapter) : BindingHolder<Article>(adapter, R.layout.holder_video_article), ItemCallback {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    init {
        // The width is screen width minus the list's left padding, fixed once at creation. The !!
        // requires the adapter to be attached already.
        val parent = adapter.recyclerView!!
        val width = getScreenWidth(itemContext) - parent.paddingLeft
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = width
        // 0.5625 is 9/16. A width of 1048 gives a height of 589 after truncation. The same sizing
        // is applied to the image below.
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()

        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width = width
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = (itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width * 0.5625f).toInt()
    }

    override fun bind(item: Article, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)
        // The impression check runs before the click listener is set, on every bind.
        onItemReady(item)
        itemView.setOnClickListener(ItemClickListener(this, item, position))
    }

    override fun onItemReady(item: Any?) {
        if (item !is Article) return
        val position = currentPosition
        // The holder is silent in any adapter that is not a BlockAdapter.
        val blockAdapter = adapter as? BlockAdapter ?: return
        // Impressions are keyed by adapter position, and BlockAdapter.clear empties the set. A
        // bind while the fragment is not resumed logs nothing, so that position can still be
        // logged on a later bind.
        if (blockAdapter.fragment.resumed && !blockAdapter.impressedIds.contains(position)) {
            blockAdapter.impressedIds += position
            // The main-section event is used only when parentBlock.section.isMain is true. A null
            // block or section uses the section event.
            AnalyticsTracker.track(
                context = itemContext,
                eventName = if (item.parentBlock?.section?.isMain ?: false) "VIDEO_MENU_CONTENT_IMPRESSION" else "VIDEO_MENU_SECTION_CONTENT_IMPRESSION",
                articleId = item.articleId,
                contentType = item.type,
                categoryId = item.categoryId,
                providerId = item.providerId,
                providerName = item.providerName,
                blockPosition = currentPosition.toString(),
                sectionId = item.parentBlock?.section?.sectionId,
                recomType = item.recomType,
                recomScore = item.recomScore
            )

        }
    }
}
