/*
 * Shows the first article of a Block as a large headline card. bindItem sizes the image from the
 * screen width and the thumbnail ratio, and anchors the topic label to the image or to the text.
 * It then fades in the title and topic in turn, pushes the block and article into the data
 * binding, and reports an impression. onItemReady sends the Adjust and analytics events at most
 * once per adapter position, using the BlockAdapter's impressedIds. onPostBind shifts the visible
 * image or title by the stored scroll offset.
 */
package app.block

import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import com.adjust.sdk.Adjust
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.callbacks.ActionClickListener
import app.callbacks.ArticleUtilKt
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import app.util.dpToPx
import app.util.dpToPxInt
import app.util.getScreenWidth
import androidx.databinding.DataBindingUtil
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.font.DirectionTextView

class MainArticleHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_main_article), ItemCallback {

    companion object {
        /**
         * Index of the article in the block's list that this card displays.
         */
        @JvmField
        val DEFAULT_INDEX = 0
    }

    var binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

    /**
     * Sets the view to full opacity and zero offset when its fade-in ends, so it finishes fully
     * visible and in place.
     */
    class FadeInEndListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.alpha = 1f
            view.translationY = 0f
        }
    }

    override fun bindItem(item: Any, index: Int, payloads: MutableList<Any>) {
        val block = item as Block
        super.bindItem(block, index, payloads)
        // A block with a null or empty article list returns before the click listener, sizing or
        // impression tracking is set up.
        if (block.articleList?.size ?: 0 == 0) {
            return
        }

        itemView.setOnClickListener(ActionClickListener(this, block))
        val article = block.articleList!![DEFAULT_INDEX]
        val screenWidth = getScreenWidth(itemContext)
        val containerView = adapter.recyclerView!!
        // Width is the screen width minus the recycler's left padding; for 1080 and 32 that gives
        // 1048.
        val width = screenWidth - containerView.paddingLeft
        val ratio = article.thumbnailRatio()
        // A ratio of 0 gives a square image. A ratio of 0.5625 with width 1048 gives a height of
        // 589.
        val scale = if (ratio == 0f) 1f else ratio
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = width
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (width * scale).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width = width
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = (width * scale).toInt()
        // With no thumbnail (null or empty), the topic aligns to the top of the main content with
        // a 10 dp margin; with one, it aligns to the image with no margin. The old ALIGN_TOP rule
        // is removed first because a recycled holder may carry the other anchor.
        val hasThumbnail = !article.thumbnail.isNullOrEmpty()

        (itemView.findViewById<RelativeLayout>(R.id.rl_topic).layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_TOP)
        (itemView.findViewById<RelativeLayout>(R.id.rl_topic).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_TOP, if (hasThumbnail) R.id.rl_image else R.id.ll_main_content)
        (itemView.findViewById<RelativeLayout>(R.id.rl_topic).layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (hasThumbnail) 0 else dpToPxInt(itemContext, 10)

        // index counts the animations started, so each fade starts 200 ms after the one before.
        // With a thumbnail the title starts at 200 ms and the topic at 400 ms; without one only
        // the topic animates, at 200 ms.
        var index = 0

        index += if (hasThumbnail) {
            animateIn(index, itemView.findViewById(R.id.tv_block_title))
        } else {
            0
        }

        animateIn(index, itemView.findViewById(R.id.rl_topic))

        // Data-binding variable ids for the block and its first article
        binding?.setVariable(3, block)
        // Pending bindings run at once, before the topic text is set directly below, so that
        // direct value is applied last.
        binding?.setVariable(1, block.articleList!![0])
        binding?.executePendingBindings()

        itemView.findViewById<DirectionTextView>(R.id.tv_topic).text = (ArticleUtilKt.getArticle(block, 0) as Article).providerName
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).requestLayout()
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).invalidate()
        // The article is linked back to its block before the impression is reported.
        block.articleList!![DEFAULT_INDEX].parentBlock = block
        onItemReady(block)
    }

    /**
     * The image takes the scroll offset when it is visible, otherwise the title does; if neither
     * is visible, nothing moves.
     */
    override fun onPostBind() {
        if (itemView.findViewById<RelativeLayout>(R.id.rl_image).visibility == View.VISIBLE) {
            itemView.findViewById<RelativeLayout>(R.id.rl_image).translationY = 1f * scrollOffsets[DEFAULT_INDEX]
        } else if (itemView.findViewById<DefaultTextView>(R.id.tv_block_title).visibility == View.VISIBLE) {
            itemView.findViewById<DefaultTextView>(R.id.tv_block_title).translationY = 1f * scrollOffsets[DEFAULT_INDEX]
        }
    }

    /**
     * Returns 1 when a view was animated and 0 for null, so callers can add the result to their
     * stagger index. The view starts transparent and 10 dp lower, then rises and fades in over 500
     * ms, starting after 200 + index * 200 ms.
     */
    fun animateIn(index: Int, view: View?): Int {
        if (view == null) {
            return 0
        }

        view.alpha = 0f
        view.translationY = dpToPx(view.context, 10f)
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .setStartDelay(200 + (index.toLong() * 200))
                .setListener(FadeInEndListener(view))
                .setInterpolator(DecelerateInterpolator())
                .start()

        return 1
    }

    override fun onItemReady(item: Any?) {
        if (item != null) {
            val adapterPosition: Int = adapterPosition
            val adapter = adapter
            // Impressions are keyed by adapter position, so each position is reported once;
            // adapters that are not a BlockAdapter report nothing.
            if (adapter is BlockAdapter && !adapter.isImpressed(adapterPosition)) {
                adapter.impressedIds.add(adapterPosition)
                Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "ADJUST_EVENT_TOKEN"))

                item as Block
                val impressionScreenBlockIndex = item.position
                // Blocks in the main section use the main impression name; any other or missing
                // section uses the section name. All article fields come from the first article,
                // which is why cellPosition is 0.
                val impressionType: String = if (item.section?.isMain == true) "MAIN_CONTENT_IMPRESSION" else "MAIN_SECTION_CONTENT_IMPRESSION"
                AnalyticsTracker.track(context = itemContext,
                        eventName = impressionType,
                        groupId = item.groupId,
                        blockType = item.type,
                        contentType = (ArticleUtilKt.getArticle(item, 0) as Article).type,
                        articleId = (ArticleUtilKt.getArticle(item, 0) as Article).articleId,
                        providerId = (ArticleUtilKt.getArticle(item, 0) as Article).providerId,
                        providerName = (ArticleUtilKt.getArticle(item, 0) as Article).providerName,
                        categoryId = (ArticleUtilKt.getArticle(item, 0) as Article).categoryId,
                        blockPosition = impressionScreenBlockIndex.toString(),
                        cellPosition = "0",
                        displayType = (ArticleUtilKt.getArticle(item, 0) as Article).displayType,
                        recomType = (ArticleUtilKt.getArticle(item, 0) as Article).recomType,
                        recomScore = (ArticleUtilKt.getArticle(item, 0) as Article).recomScore,
                        sectionId = item.section?.sectionId)
            }
        }
    }
}
