/*
 * Serves as a no-argument callback for one article click: it first sends an analytics event
 * carrying the article's list position, type, ids, provider, category and recommendation fields,
 * then calls article.show(view).
 */
package app.weather.detail

import app.analytics.AnalyticsTracker
import android.view.View
import kr.alreto.app.item.Article

class ArticleClickAction(val holder: ArticleHolder, val article: Article, val view: View) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(holder.itemContext, "WEATHER_DETAIL_VIDEO_CONTENT_CLICK", cellPosition = article.position.toString(), contentType = article.type, articleId = article.articleId, providerId = article.providerId, providerName = article.providerName, categoryId = article.categoryId, displayType = article.displayType, recomType = article.recomType, recomScore = article.recomScore)

        article.show(view)
    }
}
