/*
 * Logs a content click for an article in a keyword-detail list, then shows it on the clicked view.
 * Unlike BigArticleClickAction, the block type comes from the article's own keywordDetail, so it
 * is null when the article has none.
 */
package app.feed

import android.view.View
import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.Article

class IssueKeywordArticleClickAction(
    private val holder: IssueKeywordArticleViewHolder,
    private val article: Article,
    private val view: View
): Function0<Unit> {
    override fun invoke() {
        // The holder's context must be a KeywordDetailActivity, otherwise the cast throws before
        // anything is logged or shown.
        AnalyticsTracker.track(
            holder.itemContext,
            eventName = "KEYWORD_DETAIL_CONTENT_CLICK",
            blockType = article.keywordDetail?.type,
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
        article.show(view)
    }
}
