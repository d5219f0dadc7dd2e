/*
 * Logs a keyword-detail content click for the lead article of a block, then opens that article
 * through show on the clicked view. The event combines three sources: the block type from the
 * KeywordDetail, the article's own metadata, and the issue keyword and rank held by the hosting
 * KeywordDetailActivity.
 */
package app.feed

import android.view.View
import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.KeywordDetail

class BigArticleClickAction(
    private val holder: IssueKeywordBigViewHolder,
    private val article: Article,
    private val keywordDetail: KeywordDetail,
    private val view: View
): Function0<Unit> {
    override fun invoke() {
        // Tracking runs before show, so the click is logged even if opening the article fails.
        // itemContext must be a KeywordDetailActivity, or the casts throw before anything happens.
        AnalyticsTracker.track(
            holder.itemContext,
            eventName = "KEYWORD_DETAIL_CONTENT_CLICK",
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
        article.show(view)
    }
}
