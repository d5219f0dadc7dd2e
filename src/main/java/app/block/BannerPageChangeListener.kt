/*
 * Keeps the shared swipe timestamp in step with pager scrolling and logs an impression each time a
 * page is selected.
 */
package app.block

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import kr.alreto.app.item.Block

class BannerPageChangeListener(val slideTimer: Ref.LongRef, val holder: BlockBannerHolder,
                               val block: Block) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int)
    {
        // -1 marks a swipe in progress, which holds back the auto slide
        slideTimer.element = if (state == ViewPager.SCROLL_STATE_IDLE) System.currentTimeMillis() else -1L
    }

    override fun onPageSelected(position: Int)
    {
        // The raw pager position is passed, and logBannerImpression reduces it modulo the banner
        // count.
        holder.logBannerImpression(block, position)
    }
}
