package app.block

import android.app.Activity
import app.callbacks.TaskRunnable
import kotlin.math.abs

// Runs the holder's refresh on the UI thread once 2.5 to 5 s have passed
// since the last recorded time; with no recorded time or more than 5 s
// gone, it only records the current time, and a negative one does nothing.
class PeriodicRefreshTask(
    private val fragment: HandpickSlideHolder,
) : () -> Unit {

    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // If the last time is 1000 ms and now is 4000, 3000 ms have passed, so the refresh runs.
        // At 7000 only the time is recorded. The pager's -1 during a drag takes neither branch.
        if (fragment.lastUpdateTime == 0L || (fragment.lastUpdateTime > 0 && abs(currentTimeMillis - fragment.lastUpdateTime) >= 5000L)) {
            fragment.lastUpdateTime = System.currentTimeMillis()
        } else if (fragment.lastUpdateTime > 0 && abs(currentTimeMillis - fragment.lastUpdateTime) >= 2500L) {
            (fragment.itemContext as Activity).runOnUiThread(TaskRunnable(fragment))
            fragment.lastUpdateTime = currentTimeMillis
        }
    }
}
