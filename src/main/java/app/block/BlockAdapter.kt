/*
 * Runs the block feed list: it turns view-type codes into holders, keeps the inserted Block
 * objects with a running index, and holds the position records that holders use to log each
 * impression once. On bind it sets each row's top margin from its own type and the row above, and
 * it calls onNearEnd when the row five from the end is bound. Related-article blocks load on
 * demand: loadRelatedBlock removes the one shown before and requests a list for the article.
 * RelatedBlockCallback then inserts the first block and records it as pending, so the next load
 * can remove it. relateRunner drives the optional slide, roll and weather tasks on each tick.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.ViewGroup
import androidx.collection.ArrayMap
import api.ApiServiceProvider
import api.ResponseHandler
import app.attendance.SectionViewHolder
import app.util.isActivityAlive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.activity.HandpickMoreActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.item.Block
import kr.alreto.app.pager.fragment.BaseFragment
import kr.alreto.app.response.BlockResponse
import app.launch.RefreshScheduler.DelayedTask

class BlockAdapter(val fragment: BaseFragment? = null, val onNearEnd: (() -> Unit)? = null) : DiffListAdapter() {
    /**
     * Optional periodic actions; relateRunner's tick invokes each one only while it is non-null.
     */
    var handpickSlideTask: (() -> Unit)? = null
    var autoSlideTask: (() -> Unit)? = null
    var keywordRollTask: (() -> Unit)? = null
    var weatherTask: (() -> Unit)? = null
    /**
     * Row positions already logged as main-article impressions, filled by the article holder and
     * reset by clear.
     */
    val impressedIds = ArrayList<Int>()

    /**
     * Every Block passed to insertItem, in insertion order; a block's position is its index here.
     */
    val blocks = ArrayList<Block>()
    /**
     * For each key, the positions whose impression action has already run through
     * recordImpression.
     */
    val impressionMap = ArrayMap<String?, ArrayList<Int>?>()
    val sentMap = ArrayMap<String?, ArrayList<Int>?>()
    val viewedIds = ArrayList<Int>()

    /**
     * The related block currently inserted and the article id it was loaded for; both are null
     * when none is shown.
     */
    var pendingBlock: Block? = null
    var pendingArticleId: String? = null

    /**
     * Set by insertItem for the most recently inserted related-type block.
     */
    var loadFun: (() -> Unit)? = null

    /**
     * Each tick clears ready first, then invokes whichever block tasks are set, always in
     * the order handpick slide, banner auto-slide, keyword roll, weather.
     */
    var relateRunner: DelayedTask = object : DelayedTask() {
        override fun onTick() {
            ready = false
            handpickSlideTask?.invoke()
            autoSlideTask?.invoke()
            keywordRollTask?.invoke()
            weatherTask?.invoke()
        }
    }

    override fun clear() {
        // The lists and the pending related block are reset, while loadFun and the four tick tasks
        // are kept.
        items.clear()
        impressedIds.clear()
        viewedIds.clear()
        impressionMap.clear()
        sentMap.clear()
        blocks.clear()
        pendingBlock = null
        pendingArticleId = null
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val context = recyclerView?.context

        // Margins are not touched inside HandpickMoreActivity, so rows there keep whatever margin
        // their layout or an earlier bind gave them.
        if (context !is HandpickMoreActivity) {
            if (position == 0) {
                // The first row is pulled up into the list padding by a negative margin. A 15000
                // row uses half of paddingRight, for example 16 for a padding of 32, and any other
                // row uses all of paddingLeft.
                if (holder.itemViewType == 15000) { // IssueKeywordHolder
                    (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -(recyclerView!!.paddingRight / 2)
                } else {
                    (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -(recyclerView!!.paddingLeft)
                }
            } else {
                // Every branch assigns a margin, including 0, because recycled holders keep the
                // margin from their last bind.
                if (itemTypeAt(position - 1) == 14000) { // BlockBannerHolder
                    if (holder.itemViewType == 15000) { // IssueKeywordHolder
                        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    } else {
                        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -(recyclerView!!.paddingRight)
                    }
                } else if (itemTypeAt(position - 1) == 15000) { // IssueKeywordHolder
                    (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = -(recyclerView!!.paddingRight)
                } else (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }
        }
        // Fires on every bind of that one position, so it can run more than once. With 20 items it
        // fires at position 15, and with fewer than 5 items it never fires.
        if (position == itemCount - 5) onNearEnd?.invoke()
    }

    /**
     * Several codes reuse one holder class with different layouts or arguments, and an unknown
     * code throws NotImplementedError.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        1000 -> SectionViewHolder(this, 1)
        1001 -> KeywordDetailHolder(this, 0, 2, 2)
        1002 -> KeywordDetailHolder(this, R.layout.holder_block_separator_32, 2)
        2000 -> MainArticleHolder(this)
        2010, 2011 -> ArticleGridHolder(this)
        2020 -> ArticleHolder2(this, R.layout.holder_block_main_article_row)
        3000 -> ArticleHolder(this, R.layout.holder_block_trend_article)
        3001 -> ArticleHolder(this, R.layout.holder_block_emoji_article)
        4000 -> CategoryBlockHolder(this)
        5000 -> TagBlockHolder(this)
        6000 -> AdHolder(this)
        6010, 6011 -> NativeAdGridHolder(this)
        6020 -> MixedHolder(this)
        7000 -> FacebookAdHolder(this)
        7010, 7011 -> FacebookAdHolder2(this)
        7020 -> KeywordDetailHolder(this)
        8000 -> PrizeBlockHolder(this)
        9000 -> HandpickBlockHolder(this)
        11000 -> HandpickSlideHolder(this)
        12000 -> HandpickBlockHolder(this, 0, 2, 1)
        12010 -> HandpickBlockHolder(this, 0, 2, 0)
        12020 -> KeywordDetailHolder(this, 0, 2, 1)
        7998, 7999 -> ItemHolder<Any?>(this, R.layout.holder_block_ad_empty)
        9010 -> ArticleHolder2(this, R.layout.holder_block_recommend_article_list)
        13000 -> RelatedBlockHolder(this, R.layout.holder_block_relate_text)
        13001 -> RelatedBlockHolder(this, R.layout.holder_block_relate_text_single)
        13010 -> RelatedBlockHolder(this, R.layout.holder_block_relate_thumb)
        14000 -> BlockBannerHolder(this)
        15000 -> IssueKeywordHolder(this)
        10000 -> BlockPointEncouragementHolder(this)
        16000 -> WeatherBlockHolder(this)
        else -> throw NotImplementedError()
    }


    override fun insertItem(position: Int, item: Any?, viewType: Int) {
        super.insertItem(position, item, viewType)
        // position is the count of blocks inserted so far, not the adapter index: a third block
        // inserted at index 0 still gets 2.
        if (item is Block) item.position = blocks.size
        if (item is Block) blocks.add(item)
        if (item is Block) {
            // Related blocks inserted by RelatedBlockCallback also pass through here, so each one
            // replaces loadFun. The coroutine runs on the main dispatcher when loadFun is invoked.
            if (item.type == "ARTICLE_RELATE_TEXT" || item.type == "ARTICLE_RELATE_THUMB") {
                loadFun = {
                    CoroutineScope(Dispatchers.Main).launch {
                        addBlockAfterDelay(item)
                    }
                }
            }
        }
    }

    fun isImpressed(position: Int): Boolean {
        // While the fragment is not resumed, every position reads as impressed, so nothing is
        // logged. With no fragment, only impressedIds decides.
        return fragment?.resumed == false || impressedIds.contains(position)
    }

    fun recordImpression(key: String?, position: Int, action: () -> Unit) {
        // A null fragment counts as not resumed, so without a fragment no action ever runs.
        val resumed = fragment?.let { it.resumed } == true
        if (!resumed) return
        // The action runs once per key and position, and the position is stored before the action
        // is called.
        if (impressionMap[key].let { it == null || !it.contains(position) }) {
            val list = impressionMap[key] ?: ArrayList()
            list.add(position)
            impressionMap[key] = list
            action()
        }
    }

    fun loadRelatedBlock(articleId: String, block: Block, position: Int) {
        var impressPosition = position
        // A 2011 row moves the slot one row down. If the slot already holds a 13000 or 13010 row,
        // nothing is loaded.
        if (itemTypeAt(impressPosition) == 2011) impressPosition++
        val type = itemTypeAt(impressPosition)
        if (type == 13000 || type == 13010) return
        when (recyclerView?.context) {
            is MainActivity -> {
                val context = recyclerView!!.context
                val isAlive = context.isActivityAlive
                // Loads happen only when the list is hosted by a MainActivity that is still alive.
                if (isAlive) {
                    // Only one related block is shown at a time: drop the previous one first
                    val pendingPosition = items.indexOfFirst { it.second == pendingBlock }
                    if (pendingPosition >= 0) {
                        // Clearing the old article's map entry lets its related impressions be
                        // logged again if it is loaded later.
                        impressionMap.put(pendingArticleId, null)
                        removeItem(pendingBlock!!)
                        notifyItemRemoved(pendingPosition)
                        // Removing a row above the slot shifts the slot up: with the pending block
                        // at 3, a slot of 7 becomes 6.
                        if (pendingPosition < impressPosition) impressPosition -= 1
                    }
                    // Cleared before the request. The callback sets both again only on a usable
                    // response, so a failed load leaves no pending block.
                    pendingBlock = null
                    pendingArticleId = null
                    ApiServiceProvider.getApiService(context).getRelateList(articleId)
                        .enqueue(ResponseHandler(RelatedBlockCallback(block, articleId, this, impressPosition)))
                }
            }
        }
    }

    private class RelatedBlockCallback(private val block: Block, private val articleId: String, private val adapter: BlockAdapter, private val position: Int) : (BlockResponse?, Throwable?) -> Unit {
        override fun invoke(response: BlockResponse?, error: Throwable?) {
            // Errors, null or unsuccessful responses, an empty list, and a first block with no
            // articles all return without inserting. Only the first block of the list is used.
            if (error != null || response == null || !response.isSuccessful) return
            if ((response.list?.size ?: 0) > 0) {
                if ((response.list?.get(0)?.articleList?.size ?: 0) > 0) {
                    val block0 = response.list!![0].apply {
                        // Links the related block to the block and article that requested it.
                        this.parentBlock = this@RelatedBlockCallback.block
                        this.parentArticleId = this@RelatedBlockCallback.articleId
                    }
                    // A text block with exactly one article gets 13001 and one with more gets
                    // 13000; any other type gets 13010.
                    val type = when (block0.type) {
                        "ARTICLE_RELATE_TEXT" -> if (block0.articleList!!.size == 1) 13001 else 13000
                        else -> 13010
                    }
                    adapter.pendingBlock = block0
                    adapter.pendingArticleId = articleId
                    // position is the slot computed when the request was sent.
                    adapter.insertItem(position, block0, type)
                }
            }
        }
    }
}
