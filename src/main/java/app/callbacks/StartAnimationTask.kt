package app.callbacks

import app.block.BlockBannerHolder
import app.viewpager.InfinitePagerAdapter
import kr.alreto.app.R
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

/**
 * One auto-slide step of a banner row: the pager moves to the next banner, and from the last
 * banner back to the first.
 */
class StartAnimationTask(private val banner: BlockBannerHolder) : Runnable {
    override fun run() {
        val pager = banner.itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner)
        val adapter = pager.adapter ?: return
        val pageCount = if (adapter is InfinitePagerAdapter) adapter.realCount else adapter.count
        if (pageCount <= 0) return
        pager.setCurrentItem((pager.currentItem + 1) % pageCount)
    }
}
