/*
 * Logs an impression for each related article the first time its page is shown.
 */
package kr.alreto.app.activity

import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import com.adjust.sdk.Adjust
import kr.alreto.app.item.Block

class RelateArticleImpressionLogger(
	private val block: Block,
	private val logged: ArrayList<Int>,
	private val activity: ArticleViewActivity
) : Function1<Int, Unit> {

	override fun invoke(position: Int) {
		// The pager adapter repeats pages endlessly, so the modulo maps a pager position onto the
		// article list: with 3 articles, position 7 gives index 1.
		val index = position % block.articleList!!.size
		val item = block.articleList!![index]

		// The logged list is shared for one response, so scrolling back to a page does not log it
		// again.
		if (!logged.contains(index)) {
			logged.add(index)

			AnalyticsTracker.track(
				activity,
				"ARTICLE_DETAIL_RELATED_CONTENT_IMPRESSION",
				block.groupId,
				blockPosition = index.toString(),
				articleId = item.articleId,
				contentType = item.type, categoryId = item.categoryId,
				providerId = item.providerId, providerName = item.providerName,
				displayType = item.displayType,
				recomType = item.recomType, recomScore = item.recomScore,
				parentArticleId = block.parentArticleId
			)

			// The first article additionally sends an Adjust event.
			if (index == 0) {
				Adjust.trackEvent(DeviceIdAdjustEvent(activity, "ADJUST_EVENT_TOKEN"))
			}
		}
	}
}
