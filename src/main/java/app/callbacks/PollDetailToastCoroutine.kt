/*
 * Waits one second, then tells the user the poll has closed, unless the activity is no longer
 * alive by then.
 */
package app.callbacks

import app.util.showToast
import app.util.delay
import app.util.isActivityAlive
import kr.alreto.app.activity.PollDetailActivity

class PollDetailToastCoroutine(
    private val activity: PollDetailActivity
) {
    suspend fun run() {
        delay(1000L)
        if (!isActivityAlive(activity)) {
            return
        }
        activity.showToast("투표가 마감되었어요")
    }
}
