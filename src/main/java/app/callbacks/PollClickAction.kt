/*
 * Handles a tap on a poll list row. It logs an analytics event, then opens PollDetailActivity with
 * the poll's id as the "id" extra.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Poll

class PollClickAction(private val host: PollListAdapter.PollListHolder, private val poll: Poll, private val position: Int) : () -> Unit {
    override fun invoke() {
        // blockPosition is the position minus one, so position 3 is reported as block "2". The
        // cell position is always "0".
        AnalyticsTracker.track(
            context = host.itemContext,
            eventName = "POLL_LIST_POLL_CLICK",
            pollId = poll.pollId,
            blockPosition = "${position - 1}",
            cellPosition = "0"
        )
        host.itemContext.startActivity(Intent(host.itemContext, PollDetailActivity::class.java).putExtra("id", poll.pollId))
    }
}
