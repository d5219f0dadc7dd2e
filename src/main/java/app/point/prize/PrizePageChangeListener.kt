/*
 * Links prize pager events to the countdown state in DueDateHolder. Scroll state changes set
 * lastAnimationTime, which RefreshThrottleAction reads to pause or resume periodic refreshes. Each
 * page selection restarts the progress animation and runs a fresh countdown for the new prize. It
 * also stores that countdown as the fragment's prizeCallback.
 */
package app.point.prize

import androidx.viewpager.widget.ViewPager
import kr.alreto.app.pager.fragment.PointFragment
import kr.alreto.app.response.PrizeResponse
import point.PointAdapter

class PrizePageChangeListener(private val owner:DueDateHolder,private val response: PrizeResponse):ViewPager.SimpleOnPageChangeListener(){
        override fun onPageScrollStateChanged(state: Int) {
            // State 0 is ViewPager's idle state, so this stores the current time when scrolling
            // stops. While dragging or settling it stores -1, which RefreshThrottleAction skips.
            owner.lastAnimationTime = if (state == 0) System.currentTimeMillis() else -1L
            }

            override fun onPageSelected(position: Int) {
                owner.animateProgress(response)
                // The holder's adapter must be a PointAdapter, or this cast throws.
                val fragment: PointFragment = (owner.adapter as PointAdapter).fragment
                val countdown = PrizeCountdownAction(response, owner)
                // The countdown runs once immediately, so the new page's remaining time shows
                // without waiting for the fragment to call prizeCallback.
                countdown.invoke()
                fragment.prizeCallback = countdown
            }
        }
