/*
 * Runs when a related article is tapped. It logs an analytics event with the block and article
 * fields, sends an Adjust event, and then opens the article from the tapped view.
 */
package kr.alreto.app.activity

import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import android.view.View
import com.adjust.sdk.Adjust
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block

class ArticleRelatedClickAction(
    private val block: Block,
    private val article: Article,
    private val position: Int,
    private val activity: ArticleViewActivity,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        // The block position is sent as a string, and the parent article id comes from the block,
        // not from the article.
        AnalyticsTracker.track(
            activity,
            "ARTICLE_DETAIL_RELATED_CONTENT_CLICK",
            block.groupId,
            articleId = article.articleId,
            categoryId = article.categoryId,
            blockPosition = position.toString(),
            contentType = article.type,
            providerId = article.providerId,
            providerName = article.providerName,
            displayType = article.displayType,
            recomType = article.recomType,
            recomScore = article.recomScore,
            parentArticleId = block.parentArticleId
        )
        Adjust.trackEvent(DeviceIdAdjustEvent(activity, "ADJUST_EVENT_TOKEN"))

        // Navigation comes last, after both events have been sent.
        article.show(view)
    }
}
