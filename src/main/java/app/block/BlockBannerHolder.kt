/*
 * Binds a banner block into a recycler row. It sizes the pager from the screen width, wraps a
 * BannerPagerAdapter in an infinite adapter, wires the indicator and hands a fresh auto-slide task
 * to the list adapter. The page listener and the auto-slide task share one LongRef timestamp,
 * created anew on each bind. Impressions are logged on bind, on page selection and when the item
 * becomes ready. They are sent only while the owning fragment is resumed and are deduplicated per
 * banner id and position in a map held by the list adapter.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import app.analytics.AnalyticsTracker
import app.channel.ChannelAdapter
import app.util.getScreenWidth
import app.util.setVisible
import app.viewpager.InfinitePagerAdapter
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.widget.indicator.BannerIndicator
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

class BlockBannerHolder(adapter: DiffListAdapter) : ItemHolder<Block>(adapter, R.layout.holder_block_banner),
        ItemCallback
{
    init
    {
        if (adapter is ChannelAdapter)
        {
            itemView.setPadding(0, 0, 0, adapter.recyclerView!!.paddingRight)
        }
    }

    companion object
    {
        // The page index used for the impression logged right after bind.
        const val FIRST_PAGE = 0
    }

    override fun bind(data: Block, position: Int, payloads: List<Any>)
    {
        val block = data
        super.bind(block, position, payloads)
        // The width excludes the recycler's left padding. The adapter's recyclerView must be
        // attached, or the !! throws.
        val width = (getScreenWidth(itemContext) - adapter.recyclerView!!.paddingLeft)
        // For example, a 1080 px screen with 40 px padding gives a width of 1040 and a height of
        // 266 after toInt.
        val height = width * 0.25641027f
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).layoutParams.height = height.toInt()
        val pagerAdapter = BannerPagerAdapter(block, this)
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).adapter = InfinitePagerAdapter(pagerAdapter)
        // Removes listeners left by an earlier bind, so a recycled row does not stamp time or log
        // impressions for the old block.
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).clearOnPageChangeListeners()
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).setPageTransformer(false,
                ArticleAnimCallback)
        itemView.findViewById<BannerIndicator>(R.id.indicator).setItems(block.bannerList!!)
        itemView.findViewById<BannerIndicator>(R.id.indicator).setPager(
                itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner))
        // The indicator is shown only when there is more than one banner.
        itemView.findViewById<BannerIndicator>(R.id.indicator).setVisible(block.bannerList!!.size > 1)
        // Starts at 0, so the first auto-slide tick only starts the clock.
        val swipeTime = Ref.LongRef()
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).addOnPageChangeListener(
                BannerPageChangeListener(swipeTime, this, block))
        val autoSlideTask = BannerAutoSlideTask(swipeTime, this)
        // The list adapter keeps just the most recently bound task. Other adapter types receive
        // none.
        when (val listAdapter = adapter)
        {
            is BlockAdapter -> listAdapter.autoSlideTask = autoSlideTask
            is ChannelAdapter -> listAdapter.autoSlideTask = autoSlideTask
        }
        logBannerImpression(block, FIRST_PAGE)
    }

    fun logBannerImpression(block: Block, page: Int)
    {
        // Pages from the infinite pager wrap around the list. With 4 banners, page 9 maps to
        // banner 1.
        val bannerPosition = page % block.bannerList!!.size
        val banner = block.bannerList!![bannerPosition]
        val impressionLogger: () -> Unit = {
            AnalyticsTracker.track(itemContext, "CHANNEL_TOP_BANNER_IMPRESSION",
                    groupId = block.groupId, contentType = block.type, blockPosition = block.position.toString(), cellPosition =
                    bannerPosition.toString(), sectionId = block.section?.sectionId, sectionBannerId = banner.bannerId)
        }
        when (val listAdapter = adapter)
        {
            is BlockAdapter ->
            {
                val bannerId = banner.bannerId
                // Tracks only while the fragment is resumed and this position is not yet recorded
                // for the banner id. The position is stored before tracking, so repeat calls are
                // skipped.
                if (listAdapter.fragment?.resumed == true
                        && (listAdapter.sentMap.getOrDefault(bannerId, null)?.contains(bannerPosition) != true))
                {
                    val list = listAdapter.sentMap.getOrDefault(bannerId, null) ?: arrayListOf()
                    list.add(bannerPosition)
                    listAdapter.sentMap.put(bannerId, list)
                    impressionLogger()
                }
            }
            is ChannelAdapter ->
            {
                val bannerId = banner.bannerId
                // Same rule as above, using the channel adapter's impression map.
                if (listAdapter.fragment.resumed
                        && (listAdapter.bannerImpressions.getOrDefault(bannerId, null)?.contains(bannerPosition) != true))
                {
                    val list = listAdapter.bannerImpressions.getOrDefault(bannerId, null) ?: arrayListOf()
                    list.add(bannerPosition)
                    listAdapter.bannerImpressions.put(bannerId, list)
                    impressionLogger()
                }
            }
        }
    }

    override fun onItemReady(data: Any?)
    {
        // Uses the pager's current page, so the banner that is actually showing is the one logged.
        if (data != null) logBannerImpression(data as Block, itemView.findViewById<InterpolatorViewPager>(
                R.id.pager_banner).currentItem)
    }
}
