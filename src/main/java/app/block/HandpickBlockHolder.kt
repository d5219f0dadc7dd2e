/*
 * Binds three kinds of rows in a block-based recycler list, and every method switches on viewType
 * to pick its behaviour. bind sends article rows straight to data binding and sends block rows
 * through bindBlock. bindBlock sizes the thumbnail with layoutThumbnail, fills the binding
 * variables, writes the provider name, and shows or hides the spacer depending on the type of the
 * row that follows. onItemReady reports an impression through Adjust and AnalyticsTracker, but
 * only when the adapter is a BlockAdapter and the position is not yet in its shared impressedIds.
 * onPostBind shifts the image or the title by scrollOffsets[0].
 */
package app.block

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import androidx.databinding.DataBindingUtil
import app.callbacks.ActionClickListener
import app.callbacks.ArticleUtilKt
import app.callbacks.BlockUtilKt
import app.util.dpToPxInt
import app.util.getScreenWidth
import app.util.setVisible
import com.adjust.sdk.Adjust
import kotlinx.android.synthetic.main.holder_block_handpick_article.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.HandpickMoreActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block

/**
 * viewType 0: article inside a handpick list, 1: handpick block, 2: recommended article block.
 */
class HandpickBlockHolder(adapter: DiffListAdapter, layoutRes: Int, val viewType: Int) :
        ItemHolder<Any>(adapter, layoutRes), ItemCallback {

    /**
     * Nullable, so every setVariable and executePendingBindings call below goes through ?. and is
     * skipped when no binding is produced.
     */
    var binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

    // Bit 2 of defaults selects the default layout of the given view type instead of layoutRes.
    constructor(adapter: DiffListAdapter, layoutRes: Int, defaults: Int, viewType: Int) : this(
            adapter,
            if (viewType == 1)
                (if ((defaults and 2) != 0) R.layout.holder_block_handpick_article else layoutRes)
            else
                (if ((defaults and 2) != 0) R.layout.holder_block_handpick_article_list else layoutRes),
            if (viewType == 1) 1 else 0)

    /**
     * Always uses the recommended article layout with viewType 2, the only viewType that reaches
     * onItemReady's else branch.
     */
    constructor(adapter: DiffListAdapter) : this(
            adapter,
            R.layout.holder_block_recommend_article,
            2)

    /**
     * viewType 0 casts the item to Article, and every other viewType casts it to Block. An item of
     * the other class throws ClassCastException. Branches 1 and else are identical because
     * bindBlock switches on viewType again.
     */
    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        when (viewType) {

            0 -> {
                val article = item as Article
                super.bind(article, position, payloads)
                onItemReady(article)

                binding?.setVariable(3, article.parentBlock)
                binding?.setVariable(6, article)

                // Forces the bound views to update now instead of on the next frame, so a recycled
                // row never briefly shows the previous item's data.
                binding?.executePendingBindings()
                // The listener is replaced on each bind so clicks act on the current article
                // rather than the one this recycled view held before.
                itemView.setOnClickListener(ActionClickListener(this, article))
            }
            1 -> {
                bindBlock(item as Block, position, payloads)
            }
            else ->
                bindBlock(item as Block, position, payloads)
        }
    }

    /**
     * viewType 0 has no branch and is left untouched. rl_image takes precedence over the title,
     * and the title moves only when the image is not VISIBLE. Example: scrollOffsets[0] = -30 puts
     * rl_image 30 px higher.
     */
    override fun onPostBind() {
        when (viewType) {

            2 -> {
                if (itemView.rl_image.visibility == View.VISIBLE) {
                    itemView.rl_image.translationY = scrollOffsets[0] * 1F
                } else if (itemView.tv_block_title.visibility == View.VISIBLE) {
                    itemView.tv_block_title.translationY = scrollOffsets[0] * 1F
                }
            }

            1 -> {

                // Handpick blocks follow the scroll offset only inside MainActivity, while
                // recommended blocks follow it in any context.
                if (itemContext is MainActivity) {
                    if (itemView.rl_image.visibility == View.VISIBLE) {
                        itemView.rl_image.translationY = scrollOffsets[0] * 1F
                    } else if (itemView.tv_block_title.visibility == View.VISIBLE) {
                        itemView.tv_block_title.translationY = scrollOffsets[0] * 1F
                    }
                }
            }
        }
    }

    fun layoutThumbnail(article: Article) {
        when (viewType) {

            1 -> {
                // Width is the screen width minus only the parent's left padding, so recyclerView
                // must be non-null here. A ratio of 0 falls back to 1, which makes the image
                // square. Example: a 1080 px screen with 40 px padding gives 1040 px, and a ratio
                // of 0.5625 gives a height of 585 px.
                val screenWidth = getScreenWidth(itemContext) - adapter.recyclerView!!.paddingLeft
                val ratio = article.thumbnailRatio().let { if (it != 0F) it else 1F }
                itemView.rl_image.layoutParams.width = screenWidth
                itemView.rl_image.layoutParams.height = (screenWidth * ratio).toInt()
                itemView.iv_image.layoutParams.width = screenWidth
                itemView.iv_image.layoutParams.height = (screenWidth * ratio).toInt()

                // An empty or null thumbnail counts as having no image, even though the image box
                // above is still sized.
                val hasImage = !article.thumbnail.isNullOrEmpty()

                (itemView.rl_topic.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_TOP)
                (itemView.rl_topic.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_TOP,
                        if (hasImage) R.id.rl_image else R.id.ll_main_content)

                (itemView.rl_topic.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        if (hasImage) 0 else itemContext.dpToPxInt(10)
            }

            else -> {
                // Same sizing as the handpick branch: the screen width minus the left padding, a
                // ratio of 0 treated as 1, and the height set to width times ratio.
                val screenWidth = getScreenWidth(itemContext) - adapter.recyclerView!!.paddingLeft
                val ratio = article.thumbnailRatio().let { if (it != 0F) it else 1F }
                itemView.rl_image.layoutParams.width = screenWidth
                itemView.rl_image.layoutParams.height = (screenWidth * ratio).toInt()
                itemView.iv_image.layoutParams.width = screenWidth
                itemView.iv_image.layoutParams.height = (screenWidth * ratio).toInt()

                val hasImage = !article.thumbnail.isNullOrEmpty()

                (itemView.rl_topic.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_TOP)
                (itemView.rl_topic.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_TOP,
                        if (hasImage) R.id.rl_image else R.id.ll_main_content)

                (itemView.rl_topic.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        if (hasImage) 0 else itemContext.dpToPxInt(10)
            }
        }
    }

    fun bindBlock(block: Block, position: Int, payloads: List<Any>) {
        when (viewType) {
            // Requires a non-empty blockList whose first sub-block has at least one article; the
            // !! calls throw otherwise. That first sub-block and its first article drive the
            // thumbnail, the bindings and the topic text.
            1 -> {
                super.bind(block, position, payloads)
                // The impression is reported before the thumbnail and bindings are set.
                // onItemReady reads only the block, not the views.
                onItemReady(block)
                itemView.setOnClickListener(ActionClickListener(this, block))

                layoutThumbnail(ArticleUtilKt.getArticle(block.blockList!![0], 0))

                binding?.setVariable(3, block)
                binding?.setVariable(2, block.blockList!![0])
                binding?.setVariable(1, BlockUtilKt.getBlock(block, 0).articleList!![0])

                binding?.executePendingBindings()
                // Set after executePendingBindings, so this text overrides anything the binding
                // wrote into tv_topic. requestLayout and invalidate then re-measure and redraw the
                // view for the new text.
                itemView.tv_topic.text = ArticleUtilKt.getArticle(BlockUtilKt.getBlock(block, 0), 0).providerName
                itemView.tv_topic.requestLayout()
                itemView.tv_topic.invalidate()


                val blockSize = block.blockList!!.size

                // Looks one row ahead in the adapter, so the spacer depends on the row below this
                // one as well as on this block.
                val nextItemViewType = adapter.itemTypeAt(position + 1)

                // no margin when the next item is one of these view types
                val isFocusItem = when (nextItemViewType) {
                    13000, 13001, 13010 -> true
                    else -> false
                }

                // Example: with 3 sub-blocks and a next type of 13001, the spacer is hidden. With
                // any other next type, it is shown. With a single sub-block, it is always hidden.
                itemView.v_first_article_margin.setVisible((if (isFocusItem) false else blockSize > 1))
            }

            else -> {
                super.bind(block, position, payloads)
                // A block with a null or empty articleList gets only super.bind: no click
                // listener, no bindings and no impression.
                if ((block.articleList?.size ?: 0) != 0) {

                    itemView.setOnClickListener(ActionClickListener(this, block, null))
                    layoutThumbnail(block.articleList!![0])

                    binding?.setVariable(3, block)
                    binding?.setVariable(1, block.articleList!![0])
                    binding?.executePendingBindings()
                    itemView.tv_topic.text = ArticleUtilKt.getArticle(block, 0).providerName
                    itemView.tv_topic.requestLayout()
                    itemView.tv_topic.invalidate()

                    // Links the first article back to this block, the same parentBlock link that
                    // article rows read when they report impressions.
                    block.articleList!![0].parentBlock = block

                    val blockSize = block.articleList!!.size
                    val nextItemViewType = adapter.itemTypeAt(position + 1)
                    val isFocusItem = when (nextItemViewType) {
                        13000, 13001, 13010 -> true
                        else -> false
                    }
                    itemView.v_first_article_margin.setVisible(if (isFocusItem) false else blockSize > 1)

                    // Unlike the handpick branch, the impression here is reported last, after the
                    // views are bound.
                    onItemReady(block)
                }
            }
        }
    }

    companion object {
        /**
         * Matches the viewType 0 branch used for articles inside a handpick list.
         */
        const val VIEW_TYPE_ARTICLE = 0
    }

    /**
     * A null item or an adapter that is not a BlockAdapter sends nothing. Otherwise the position
     * is added to impressedIds before any tracking, and tracking is skipped whenever
     * isImpressed(position) is already true.
     */
    override fun onItemReady(item: Any?) {

        when (viewType) {

            0 -> {
                item?.let {
                    // Copying the adapter into a local val lets the `is BlockAdapter` check
                    // smart-cast it for the following calls.
                    val position = position
                    val adapter = adapter

                    if (adapter is BlockAdapter && !adapter.isImpressed(position)) {
                        adapter.impressedIds.add(position)
                        if (itemContext is MainActivity) {
                            // Article and handpick rows send the Adjust event only inside
                            // MainActivity, while recommended rows send it in every context.
                            Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "ADJUST_EVENT_TOKEN"))
                        }
                        // Walks article → handpick sub-block → outer block. Both parentBlock links
                        // and the outer blockList must be non-null, or !! throws.
                        val blockPosition = (item as Article).parentBlock!!.parentBlock!!.position
                        // If the sub-block is not found, indexOf gives -1, the loop does not run,
                        // and the reported index is 0.
                        val indexAtUI = item.parentBlock!!.parentBlock!!.blockList!!.indexOf(item.parentBlock!!)
                        // index among the preceding blocks, ads not counted
                        var indexFiltered = 0
                        // Example: with outer types [AD, X, AD, Y] and the sub-block at index 3,
                        // the loop counts only X, so indexFiltered is 1.
                        for (index in 0 until indexAtUI) {
                            if (item.parentBlock!!.parentBlock!!.blockList!![index].type != "AD") indexFiltered++
                        }

                        // HandpickMoreActivity is checked first. Otherwise a section with isMain
                        // true gives the main event, and a null section or false gives the section
                        // event.
                        val eventName =
                                if (itemContext is HandpickMoreActivity) "HANDPICK_MORE_CONTENT_IMPRESSION" else {
                                    if (item.parentBlock!!.parentBlock!!.section?.isMain == true) "MAIN_CONTENT_IMPRESSION" else "MAIN_SECTION_CONTENT_IMPRESSION"
                                }
                        AnalyticsTracker.track(
                                itemContext,
                                eventName,
                                item.parentBlock!!.groupId,
                                item.parentBlock!!.parentBlock!!.type,
                                blockPosition.toString(),
                                indexFiltered.toString(),
                                item.articleId,
                                item.type,
                                item.categoryId,
                                item.providerId,
                                item.providerName,
                                displayType = item.displayType, sectionId = item.parentBlock!!.parentBlock!!.section?.sectionId,
                                recomType = item.recomType, recomScore = item.recomScore
                        )
                    }
                }
            }
            1 -> {

                item?.let {
                    val position = position
                    val adapter = adapter

                    if (adapter is BlockAdapter && !adapter.isImpressed(position)) {
                        adapter.impressedIds.add(position)
                        if (itemContext is MainActivity) {
                            Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "ADJUST_EVENT_TOKEN"))
                        }

                        // A handpick block reports its own position with a fixed index of "0". The
                        // article fields come from the first article of the first sub-block, and
                        // the groupId comes from that first sub-block.
                        val blockPosition = (item as Block).position

                        val eventName =
                                if (itemContext is HandpickMoreActivity) "HANDPICK_MORE_CONTENT_IMPRESSION" else {
                                    if (item.section?.isMain == true) "MAIN_CONTENT_IMPRESSION" else "MAIN_SECTION_CONTENT_IMPRESSION"
                                }
                        AnalyticsTracker.track(
                                itemContext,
                                eventName,
                                item.blockList!![0].groupId,
                                item.type,
                                blockPosition.toString(),
                                "0",
                                item.blockList!![0].articleList!![0].articleId,
                                item.blockList!![0].articleList!![0].type,
                                item.blockList!![0].articleList!![0].categoryId,
                                item.blockList!![0].articleList!![0].providerId,
                                item.blockList!![0].articleList!![0].providerName,
                                displayType = item.blockList!![0].articleList!![0].displayType, sectionId = item.section?.sectionId,
                                recomType = item.blockList!![0].articleList!![0].recomType, recomScore = item.blockList!![0].articleList!![0].recomScore
                        )
                    }
                }


            }
            else -> {
                // Recommended blocks skip the HandpickMoreActivity check. They report their own
                // groupId, position and first article, so articleList must be non-empty.
                item?.let { itt ->
                    val position = position
                    val adapter = adapter

                    if (adapter is BlockAdapter && !adapter.isImpressed(position)) {
                        adapter.impressedIds.add(position)
                        Adjust.trackEvent(DeviceIdAdjustEvent(itemContext, "ADJUST_EVENT_TOKEN"))
                        // This cast smart-casts itt to Block for the rest of the branch and throws
                        // if the item is not a Block.
                        itt as Block
                        val selectedPosition = itt.position
                        AnalyticsTracker.track(
                                itemContext,
                                if (itt.section?.isMain == true) "MAIN_CONTENT_IMPRESSION" else "MAIN_SECTION_CONTENT_IMPRESSION",
                                itt.groupId,
                                itt.type,
                                selectedPosition.toString(),
                                "0",
                                itt.articleList!![0].articleId,
                                itt.articleList!![0].type,
                                itt.articleList!![0].categoryId,
                                itt.articleList!![0].providerId,
                                itt.articleList!![0].providerName,
                            displayType = itt.articleList!![0].displayType, sectionId = itt.section?.sectionId,
                            recomType = itt.articleList!![0].recomType, recomScore = itt.articleList!![0].recomScore
                        )
                    }
                }
            }
        }
    }
}
