package app.callbacks

import app.analytics.AnalyticsTracker
import kr.alreto.app.item.Poll

/**
 * Reports that a poll row was shown in the poll list; the index is the position minus the header.
 */
class PollShownAction(private val holder: PollListAdapter.PollListHolder, private val poll: Poll, private val position: Int) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(
            context = holder.itemContext,
            eventName = "POLL_LIST_POLL_IMPRESSION",
            pollId = poll.pollId,
            cellPosition = "${position - 1}"
        )
    }
}
