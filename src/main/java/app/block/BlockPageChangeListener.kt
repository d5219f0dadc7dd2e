package app.block

import androidx.viewpager.widget.ViewPager
import kr.alreto.app.item.Block

// Page change listener for the handpick slide pager.
// - On SCROLL_STATE_IDLE the owner's last update time is set to now,
//   on any other state to -1.
// - On a selected page the progress is restarted and the page is logged.
class BlockPageChangeListener(
    private val owner: HandpickSlideHolder,
    private val block: Block
) : ViewPager.SimpleOnPageChangeListener() {

    /**
     * When the page leaves idle, -1 makes PeriodicRefreshTask do nothing. No refresh fires during
     * a drag or settle, and the next one waits at least 2.5 s after it.
     */
    override fun onPageScrollStateChanged(state: Int) {
        owner.lastUpdateTime = if (state == ViewPager.SCROLL_STATE_IDLE) {
            System.currentTimeMillis()
        } else {
            -1L
        }
    }

    /**
     * Progress restarts before the impression is logged, on every page selection, including
     * selections made in code.
     */
    override fun onPageSelected(position: Int) {
        owner.animateProgress(block)
        owner.trackPageImpression(block, position)
    }
}
