/*
 * Shows a block's child blocks as a wrapping slide pager with a progress bar, and reports which
 * page is seen. bind filters the children into populatedBlockList, which trackPageImpression and
 * animateProgress then read, so bind must run before either of them. Each bind also rebuilds the
 * pager and resets it to the first page. It also runs a PeriodicRefreshTask once and stores it on
 * the BlockAdapter, which this holder's adapter must be. Impressions are deduplicated through the
 * adapter's viewedIds, keyed by page index within the populated list.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.callbacks.ArticleUtilKt
import app.launch.NativeAdCache
import app.util.getScreenWidth
import app.viewpager.InfinitePagerAdapter
import com.adjust.sdk.Adjust
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

class HandpickSlideHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_handpick_slide), ItemCallback {

    @JvmField
    var lastUpdateTime = 0L

    /**
     * The placeholder thumbnail is 0.75 as tall as the screen width less the item's top padding,
     * so (1080 - 40) * 0.75 = 780.
     */
    init {
        itemView.findViewById<View>(R.id.v_dummy_thumbnail).layoutParams.height = ((getScreenWidth(itemContext) - itemView.paddingTop) * 0.75f).toInt()
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        item as Block
        super.bind(item, position, payloads)
        val blocks = ArrayList<Block>()
        // Every child gets its parent link, even the ones dropped below. An ad child is kept only
        // while the native ad cache holds an ad, and any other child only if it has at least one
        // article.
        item.blockList!!.forEach { block ->
            block.parentBlock = item
            if (block.type == "AD") {
                val ad = NativeAdCache.peekAd()
                if (ad != null) {
                    blocks.add(block)
                }
            } else if (block.articleList?.size ?: 0 > 0) {
                blocks.add(block)
            }
        }

        item.populatedBlockList = blocks
        val pagerAdapter = BlockPagerAdapter(item, this)
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).adapter = InfinitePagerAdapter(pagerAdapter)
        // Listeners are cleared first so that a recycled holder does not keep a listener tied to
        // the previous block.
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).clearOnPageChangeListeners()
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).addOnPageChangeListener(BlockPageChangeListener(this, item))
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).currentItem = 0
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).adapter?.notifyDataSetChanged()
        val blockAdapter = this.adapter as BlockAdapter
        val refreshTask = PeriodicRefreshTask(this)
        refreshTask.invoke()
        // This replaces whatever task the adapter held before, after the new task has run once.
        blockAdapter.handpickSlideTask = refreshTask

        animateProgress(item)

        // 노출 측정
        trackPageImpression(item, 0)
    }

    /**
     * The pager position is reduced modulo the populated size, so position 7 over 3 blocks maps to
     * index 1.
     */
    fun trackPageImpression(item: Block, currentItem: Int) {
        // An empty populatedBlockList gives index 0, and the size check below then skips tracking.
        val index = if (item.populatedBlockList!!.isEmpty()) 0 else currentItem % item.populatedBlockList!!.size
        if (item.populatedBlockList?.size ?: 0 > 0 && item.populatedBlockList!![index].articleList?.size ?: 0 > 0) {
            if (item.populatedBlockList!![index].type == "AD") return
            // The cell position counts only non-ad pages before this one, so for [article, AD,
            // article] the third page reports cell 1.
            var articleIndex = 0
            if (index > 0) {
                for (i in 0..index - 1) {
                    if (item.populatedBlockList!![i].type != "AD")
                        articleIndex++
                }
            }

            val blockAdapter = adapter
            if (blockAdapter is BlockAdapter) {
                val fragment = blockAdapter.fragment
                // Tracking runs only when there is no fragment or the fragment is resumed, and
                // each page index is reported once per viewedIds. The event name depends on
                // whether the block's section is the main one.
                if ((fragment == null || fragment.isResumed) && !blockAdapter.viewedIds.contains(index)) {
                    blockAdapter.viewedIds.add(index)
                    Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "7qc7c9"))
                    AnalyticsTracker.track(itemContext, if (item.section != null && item.section!!.isMain) "MAIN_CONTENT_IMPRESSION" else "MAIN_SECTION_CONTENT_IMPRESSION",
                        groupId = item.populatedBlockList!![index].groupId,
                        blockType = item.type,
                        contentType = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).type,
                        articleId = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).articleId,
                        providerId = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).providerId,
                        providerName = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).providerName,
                        categoryId = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).categoryId,
                        blockPosition = item.position.toString(),
                        cellPosition = articleIndex.toString(),
                        displayType = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).displayType,
                        sectionId = item.section?.sectionId,
                        recomType = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).recomType,
                        recomScore = ArticleUtilKt.getArticle(item.populatedBlockList!![index], 0).recomScore)
                }
            }
        }
    }

    fun animateProgress(item: Block) {
        // The early return also keeps the modulo below from dividing by zero.
        if (item.populatedBlockList!!.isEmpty()) return
        val width = getScreenWidth(itemContext) - itemView.findViewById<RelativeLayout>(R.id.container_pagination).paddingLeft
        // The bar grows to (page + 1) slices, each width / size rounded to the nearest pixel. With
        // a width of 1000 and 3 pages a slice is 333, so position 4 (index 1) targets 666. A
        // single page targets 0.
        val eachWidth = ((width / item.populatedBlockList!!.size.toFloat()) + 0.5f).toInt()
        val amount = if (item.populatedBlockList!!.size == 1) 0 else eachWidth
        val targetWidth = (itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).currentItem % item.populatedBlockList!!.size + 1) * amount
        // The bar animates from its current width over 300 ms with deceleration, and each frame
        // goes to ViewAnimationUpdater.
        val animator = ValueAnimator.ofInt(itemView.findViewById<View>(R.id.v_due_date_progress).layoutParams.width, targetWidth)
        animator.addUpdateListener(ViewAnimationUpdater(this))
        animator.duration = 300L
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Reports the impression for the pager's current position, which trackPageImpression maps onto
     * the populated list.
     */
    override fun onItemReady(item: Any?) {
        if (item != null) {
            val item = item as Block
            val currentItem = itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).currentItem
            trackPageImpression(item, currentItem)
        }
    }
}
