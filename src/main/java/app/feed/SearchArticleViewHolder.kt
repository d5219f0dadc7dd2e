/*
 * Binds a search result article and logs its impression on bind. Positions that the SearchAdapter
 * reports as seen, or that an ArticleListAdapter has already loaded, are skipped, and each new
 * position is recorded. The event names are given by whoever creates the holder, and an empty
 * impressionEvent turns impression logging off. The search keyword, group id and link come from
 * whichever search activity hosts the list.
 */
package app.feed

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import app.analytics.AnalyticsTracker
import kr.alreto.app.R
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.activity.SearchMoreActivity
import kr.alreto.app.item.Article

open class SearchArticleViewHolder(adapter: DiffListAdapter, val impressionEvent: String, val clickEvent: String): BindingHolder<Article>(adapter, R.layout.holder_search_article), ItemCallback {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: Article, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        // Impression logging is attempted on every bind, and the adapter checks in onItemReady
        // keep it from repeating.
        onItemReady(item)

        itemView.setOnClickListener(
                ItemClickListener(this, item)
        )
    }

    /**
     * Does nothing for null, and a non-null item that is not an Article throws at the cast.
     */
    override fun onItemReady(item: Any?) {
        if (item != null) {
            item as Article

            // SearchActivity supplies searchKeyword and SearchMoreActivity supplies its search
            // field; any other host sends no keyword.
            val keyword = when(val context = itemContext) {
                is SearchActivity -> context.searchKeyword
                is SearchMoreActivity -> context.search
                else -> null
            }

            // groupId and the link sent as issueKeyword are filled only when the host is a
            // SearchMoreActivity.
            val groupId = (itemContext as? SearchMoreActivity)?.tag

            val link = (itemContext as? SearchMoreActivity)?.keyword

            if (impressionEvent.isNotEmpty()) {
                // Impressions are keyed by the holder's current position, not by the article.
                val position = currentPosition
                val adapter = adapter

                // The position is recorded in seenIds before tracking, so an exception in the
                // lines below still leaves it marked.
                if (adapter is SearchAdapter &&
                        !adapter.isSeen(position)) {
                    adapter.seenIds.add(position)

                    // Requires a parentBlock with a non-null articleList. cellPosition is the
                    // article's index in that list, or -1 if it is not found there.
                    val blockPosition = item.parentBlock!!.position
                    val articleOrder = item.parentBlock!!.articleList!!.indexOf(item)
                    AnalyticsTracker.track(itemContext, eventName = impressionEvent,
                        contentType = item.type, articleId = item.articleId, providerId = item.providerId,
                        providerName = item.providerName, categoryId = item.categoryId, blockType = item.parentBlock?.type,
                        blockPosition = blockPosition.toString(), cellPosition = articleOrder.toString(),
                        recomType = item.recomType, recomScore = item.recomScore,
                        searchKeyword = keyword,
                        groupId = groupId
                        )
                } else if (adapter is ArticleListAdapter &&
                        !adapter.loadedIds.contains(position)) {
                    adapter.loadedIds.add(position)

                    // ArticleListAdapter rows use the article's own position and send no
                    // blockPosition. With any other adapter type, nothing is logged.
                    val articleOrder = item.position
                    AnalyticsTracker.track(itemContext, eventName = impressionEvent,
                        contentType = item.type, articleId = item.articleId, providerId = item.providerId,
                        providerName = item.providerName, categoryId = item.categoryId, blockType = item.parentBlock?.type,
                        cellPosition = articleOrder.toString(),
                        recomType = item.recomType, recomScore = item.recomScore,
                        searchKeyword = keyword,
                        groupId = groupId,
                        issueKeyword = link
                        )
                }
            }
        }
    }
}
