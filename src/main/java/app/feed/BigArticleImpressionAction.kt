/*
 * Sends the keyword-detail impression event for the lead article of a KeywordDetail block. It is a
 * no-argument function that IssueKeywordBigViewHolder hands to FeedAdapter.markSeenAndRun. Its
 * fields match BigArticleClickAction except for the event name, and no navigation follows.
 */
package app.feed

import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.KeywordDetail

class BigArticleImpressionAction(
    private val holder: IssueKeywordBigViewHolder,
    private val article: Article,
    private val keywordDetail: KeywordDetail,
): Function0<Unit> {
    override fun invoke() {
        // Both casts require the holder's context to be a KeywordDetailActivity. A null
        // issueKeyword leaves both the keyword and the rank null.
        AnalyticsTracker.track(
            holder.itemContext,
            eventName = "KEYWORD_DETAIL_CONTENT_IMPRESSION",
            blockType = keywordDetail.type,
            cellPosition = article.position.toString(),
            issueKeyword = (holder.itemContext as KeywordDetailActivity).issueKeyword?.groupMainKeyword,
            issueRanking = (holder.itemContext as KeywordDetailActivity).issueKeyword?.rank,
            contentType = article.type,
            articleId = article.articleId,
            providerId = article.providerId,
            providerName = article.providerName,
            categoryId = article.categoryId,
            displayType = article.displayType,
            recomType = article.recomType,
            recomScore = article.recomScore
        )
    }
}
