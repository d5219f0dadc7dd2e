/*
 * Works out how many seconds remain until the due time of the prize currently shown in the pager.
 * It posts a DueDateCountdownTask with that value to the UI thread.
 */
package app.point.prize

import android.app.Activity
import kr.alreto.app.R
import kr.alreto.app.response.PrizeResponse
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

class PrizeCountdownAction(private val response: PrizeResponse, private val owner: DueDateHolder) : () -> Unit{
    override fun invoke() {
        val current = System.currentTimeMillis() / 1000L
        // The pager index is wrapped by the list size, so page 7 with 3 prizes selects index 1.
        // The list must be non-null and non-empty.
        val prize = response.list!![owner.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).currentItem % response.list!!.size]
        val remaining = prize.unixToDate - current
        (owner.itemContext as Activity).runOnUiThread(DueDateCountdownTask(remaining, owner))
    }

}
