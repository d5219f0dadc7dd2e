/*
 * Reloads the activity's replies with the "recent" argument, passing false for both boolean flags.
 */
package app.callbacks

import kr.alreto.app.activity.PollDetailActivity

class PollRecentReloadAction(private val activity: PollDetailActivity) : () -> Unit {
    override fun invoke() {
        PollDetailActivity.loadReplies(activity, false, false, "recent")
    }
}
