package app.feed

import android.view.View
import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.KeywordDetail

/**
 * Click counterpart of BigArticleImpressionAction. It logs the same fields under the click event,
 * then opens the article.
 */
class BigArticleClickAction(
    private val holder: IssueKeywordBigViewHolder,
    private val article: Article,
    private val keywordDetail: KeywordDetail,
    private val view: View
): Function0<Unit> {
    override fun invoke() {
        AnalyticsTracker.trackEvent(
            holder.itemContext,
            eventName = "KEYWORD_DETAIL_CONTENT_CLICK",
            quickfeature1 = keywordDetail.type,
            articleOrder = article.position.toString(),
            keyword = (holder.itemContext as KeywordDetailActivity).issueKeyword?.groupMainKeyword,
            rank = (holder.itemContext as KeywordDetailActivity).issueKeyword?.rank,
            viewType = article.type,
            articleId = article.articleId,
            publisherId = article.providerId,
            publisherName = article.providerName,
            categoryId = article.categoryId,
            titleType = article.displayType,
            recomType = article.recomType,
            recomScore = article.recomScore
        )
        // Runs after tracking, so a failing host cast stops navigation as well as the event.
        article.show(view)
    }
}
