/*
 * Sends a related-content impression for one article on the poll detail screen, with the poll id
 * and display type taken from the activity's response.
 */
package app.callbacks

import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Article

internal class PollRelatedImpressionLogger(
    val host: ArticleListHost,
    val article: Article,
    val activity: PollDetailActivity
) : () -> Unit {
    
    override fun invoke() {
        // cellPosition counts only Article items: if they are [a, b], b gives "1", an absent
        // article gives "-1", and null items give "null".
        AnalyticsTracker.track(
            host.context,
            "POLL_DETAIL_RELATED_CONTENT_IMPRESSION",
            contentType = article.type,
            pollId = activity.response?.detail?.pollId,
            articleId = article.articleId,
            providerId = article.providerId,
            providerName = article.providerName,
            categoryId = article.categoryId,
            // 관련 기사 목록 안에서의 위치
            cellPosition = host.panelState.items?.map { it.second }
                ?.filterIsInstance<Article>()
                ?.indexOf(article)
                .toString(),
            displayType = activity.response?.relateArticleDisplayType
        )
    }
}
