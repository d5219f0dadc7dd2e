/*
 * Binds an Article into a list row and logs its impression once per row position. The mode is
 * fixed at construction: the one-argument constructor selects the recent-article layout and mode,
 * and the two-argument one selects the default mode with the caller's layout. Each bind calls the
 * base bind, then onItemReady, then sets a click listener, so the impression check runs on every
 * bind. It relies on the adapter's position lists to keep this to one event per position:
 * RecentArticleAdapter in recent mode, and BlockAdapter or SearchAdapter otherwise.
 */
package app.block

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import android.view.View
import androidx.core.view.isVisible
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.attendance.ItemClickListener
import app.callbacks.ActionClickListener
import app.feed.SearchAdapter
import app.recent.RecentArticleAdapter
import com.adjust.sdk.Adjust
import kr.alreto.app.R
import kr.alreto.app.item.Article

open class ArticleHolder2 private constructor(adapter: DiffListAdapter, private val mode: Int, layoutRes: Int) : BindingHolder<Any?>(adapter, layoutRes), ItemCallback {

    constructor(adapter: DiffListAdapter) : this(adapter, MODE_RECENT, R.layout.holder_recent_article)
    constructor(adapter: DiffListAdapter, layoutRes: Int) : this(adapter, MODE_DEFAULT, layoutRes)

    override fun bind(item: Any?, position: Int, payloads: List<Any>) {
        // The cast throws if the item is null or not an Article, so only Article items may be
        // bound here.
        bindArticle(item as Article, position, payloads)
    }

    open fun bindArticle(item: Article, position: Int, payloads: List<Any>) {
        if (mode != MODE_DEFAULT) {
            //recent article
            super.bind(item, position, payloads)
            onItemReady(item)
            // Recent rows pass the position to their listener, while default rows use
            // ActionClickListener with the item only.
            itemView.setOnClickListener(ItemClickListener(this, item, position))
        } else {
            //main article
            super.bind(item, position, payloads)
            onItemReady(item)

            itemView.findViewById<View?>(R.id.v_top_divider)?.let { it.isVisible = previousPosition != 16000 }
            itemView.setOnClickListener(ActionClickListener(this, item))
        }
    }

    override fun onItemReady(item: Any?) {
        if (mode != MODE_DEFAULT) {
            //recent article
            val position = currentPosition
            // sectionIds holds positions already logged. A position is added before tracking, so
            // rebinding the same row logs nothing. Nothing is logged if the adapter is not a
            // RecentArticleAdapter.
            if (item != null && adapter is RecentArticleAdapter && !(adapter as RecentArticleAdapter).sectionIds.contains(position)) {
                (adapter as RecentArticleAdapter).sectionIds.add(position)
                item as Article
                AnalyticsTracker.track(itemContext, "MY_RECENT_CONTENT_IMPRESSION", null, null, position.toString(), null,
                    item.articleId, item.type, item.categoryId, item.providerId, item.providerName,
                    null, null, null, null, null, null, null, null, null, null, null, null,
                    item.recomType, item.recomScore)
            }
        } else {
            //main article
            val position = currentPosition
            if (item != null) {
                // isImpressed also returns true while the fragment is not resumed, and in that
                // case the position is not stored, so the row can still be logged after resume.
                // The Adjust event is sent only on this branch.
                if (adapter is BlockAdapter && !(adapter as BlockAdapter).isImpressed(position)) {
                    (adapter as BlockAdapter).impressedIds.add(position)
                    Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "YOUR_ADJUST_EVENT_TOKEN"))
                } else {
                    // Every other case ends up here, including a BlockAdapter position that is
                    // already impressed. It returns unless the adapter is a SearchAdapter that has
                    // not yet seen this position.
                    if (adapter !is SearchAdapter || (adapter as SearchAdapter).isSeen(position)) return
                    (adapter as SearchAdapter).seenIds.add(position)
                }

                item as Article
                // Default-mode articles must have parentBlock set, or the !! throws.
                val blockIndex = item.parentBlock!!.position
                val contentIndex = item.parentBlock!!.let {
                    var contentIndex = 0
                    // Counts the ARTICLE and YOUTUBE entries that come before this item in its
                    // parent's list, comparing with ==. For entries ARTICLE, a non-content type,
                    // YOUTUBE, then the item, contentIndex is 2. If the item is not in the list,
                    // every content entry is counted.
                    for (block in it.articleList!!) {
                        if (block == item) {
                            break
                        }
                        val isContent = when (block.type) {
                            "ARTICLE", "YOUTUBE" -> true
                            else -> false
                        }
                        if (isContent) contentIndex++
                    }
                    contentIndex
                }

                val gac = itemContext
                // A missing parent block or section counts as not main, which gives the section
                // event name.
                val cpg5 = item.parentBlock?.section?.isMain == true
                val cpg1 = if (cpg5) "MAIN_CONTENT_IMPRESSION" else "MAIN_SECTION_CONTENT_IMPRESSION"
                val cpg2 = item.parentBlock?.groupId
                val cpg3 = item.parentBlock?.type
                val cpg4 = item.type
                val cpg6 = item.articleId
                val cpg7 = item.providerId
                val cpg8 = item.providerName
                val cpg9 = item.categoryId
                val cpg10 = blockIndex.toString()
                val cpg11 = contentIndex.toString()
                val ddt = item.displayType
                val calcLibrary = item.recomType
                val calcMethod = item.recomScore
                val sectionId = item.parentBlock?.section?.sectionId
                // The tracker's arguments are positional. The block index goes in the same slot as
                // the row position in the recent-mode call, right after the event name, group and
                // type.
                AnalyticsTracker.track(gac, cpg1, cpg2, cpg3, cpg10, cpg11, cpg6, cpg4, cpg9, cpg7, cpg8,
                    null, null, null, null, null, null, null, null, null,
                    ddt, sectionId, null, calcLibrary, calcMethod)
            }
        }
    }

    companion object {
        /**
         * Only MODE_DEFAULT is tested, so any other value, MODE_RECENT included, takes the
         * recent-article path.
         */
        const val MODE_DEFAULT = 0
        const val MODE_RECENT = 1
    }
}
