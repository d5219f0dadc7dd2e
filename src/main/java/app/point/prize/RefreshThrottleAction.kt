/*
 * Throttles periodic refreshes of the due-date row using owner.lastAnimationTime as shared state.
 * A value of 0 means not started: the first call records the time and does nothing else. A
 * positive value means idle since that time, and the task runs once at least 2.5 s have passed. A
 * negative value, set while the pager scrolls, skips the refresh.
 */
package app.point.prize

import android.app.Activity
import app.callbacks.TaskRunnable
import kotlin.math.abs

class RefreshThrottleAction(private val owner: DueDateHolder) : () -> Unit  {
    override fun invoke() {
        when {
            owner.lastAnimationTime == (0).toLong() -> {
                owner.lastAnimationTime = System.currentTimeMillis()
            }
            owner.lastAnimationTime > 0 -> {
                val current = System.currentTimeMillis()
                // Run the task at most once every 2.5 seconds
                if (abs(current - owner.lastAnimationTime) >= 2500) {
                    (owner.itemContext as Activity).runOnUiThread(TaskRunnable(owner))
                    // The stored time is moved forward only when the task runs. For example, calls
                    // at 1.0 s and 2.0 s after a run at 0 s do nothing, and the call at 2.5 s runs
                    // it.
                    owner.lastAnimationTime = current
                }
            }
        }
    }
}
