package app.callbacks

import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity

/**
 * On invoke, starts the poll detail request and then simulates a tap on the holder's share
 * container, in that order.
 */
class PollShareAction(private val pollHolder: PollShareHolder,
                      private val activity: PollDetailActivity,
                      private val pollRef: PollDetailAdapter)
    : (() -> Unit) {
    override fun invoke() {
        PollDetailCallback(activity, pollRef, pollHolder, pollHolder.itemContext).execute()
        pollHolder.itemView.findViewById<RelativeLayout>(R.id.container_share)
                .performClick()
    }
}
