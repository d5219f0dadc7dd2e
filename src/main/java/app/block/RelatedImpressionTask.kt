package app.block

import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.block.RelatedThumbnailListAdapter.RelatedThumbnailHolder
import com.adjust.sdk.Adjust
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block

// A related article card became visible. Emits
// MAIN_RELATED_CONTENT_IMPRESSION; the first card (position == 0)
// also sends an Adjust event.
class RelatedImpressionTask(
    private val host: RelatedThumbnailHolder,
    private val block: Block,
    private val article: Article,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        val ctx = host.itemContext
        // The parentBlock fields are null when there is no parent block, but blockPosition is then the
        // string "null", because toString() on a nullable value gives "null" rather than null.
        AnalyticsTracker.track(
            ctx,
            "MAIN_RELATED_CONTENT_IMPRESSION",
            groupId = block.parentBlock?.groupId,
            blockType = block.parentBlock?.type,
            blockPosition = block.parentBlock?.position.toString(),
            cellPosition = position.toString(),
            articleId = article.articleId,
            contentType = article.type,
            sectionId = block.parentBlock?.section?.sectionId,
            displayType = block.type,
            categoryId = article.categoryId,
            recomType = article.recomType,
            recomScore = article.recomScore,
            providerId = article.providerId,
            providerName = article.providerName,
            parentArticleId = block.parentArticleId
        )

        // Only the first card sends the Adjust event; every position, including 0, sends the
        // analytics impression above it.
        if (position == 0) {
            Adjust.trackEvent(DeviceIdAdjustEvent(host.itemContext, "7qc7c9"))
        }
    }
}
