/*
 * Sends a related-content impression event for one article on the poll detail screen. The event
 * carries the article's fields plus the poll ID and display type from the activity's response.
 */
package app.callbacks

import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Article

internal class PollRelatedImpressionTracker(
    private val holder: PollRelatedHolder,
    private val article: Article,
    private val activity: PollDetailActivity
) : () -> Unit {
    override fun invoke() {
        // cellPosition counts only Article entries among the second values of the adapter items.
        // For example, with a header and then articles A and B, B reports "1". An absent article
        // gives "-1", and null items throw.
        AnalyticsTracker.track(
            context = holder.itemContext,
            eventName = "POLL_DETAIL_RELATED_CONTENT_IMPRESSION",
            cellPosition = holder.adapter.items?.map { it.second }?.filterIsInstance<Article>()!!.indexOf(article).toString(),
            articleId = article.articleId,
            contentType = article.type,
            categoryId = article.categoryId,
            providerId = article.providerId,
            providerName = article.providerName,
            pollId = activity.response?.detail?.pollId,
            displayType = activity.response?.relateArticleDisplayType,
        )
    }
}
