/*
 * Reloads the poll's replies through loadReplies, passing false for both flags and "recent".
 */
package app.callbacks

import kr.alreto.app.activity.PollDetailActivity

class OpenRecentPollAction(private val activity: PollDetailActivity) : () -> Unit {
    override fun invoke() {
        PollDetailActivity.loadReplies(activity, false, false, "recent")
    }
}
