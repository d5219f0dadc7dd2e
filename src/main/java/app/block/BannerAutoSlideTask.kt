/*
 * Timed check that reads the swipe timestamp it shares with the pager listener and decides whether
 * to post a banner slide to the UI thread.
 */
package app.block

import android.app.Activity
import app.callbacks.TaskRunnable
import kotlin.jvm.internal.Ref

class BannerAutoSlideTask(val lastSwipe: Ref.LongRef,
                          val banner: BlockBannerHolder) : () -> Unit {
    override fun invoke()
    {
        val now = System.currentTimeMillis()
        // A value of 0, or a gap of 5000 ms or more, only restarts the clock. A gap of 2500 to
        // 4999 ms slides the banner. The value -1 matches neither branch.
        if (lastSwipe.element == 0L || (lastSwipe.element > 0L && Math.abs(now - lastSwipe.element) >= 5000L))
        {
            lastSwipe.element = System.currentTimeMillis()
        } else if (lastSwipe.element > 0L && Math.abs(now - lastSwipe.element) >= 2500L)
        {
            (banner.itemContext as Activity).runOnUiThread(TaskRunnable(banner))
            lastSwipe.element = now
        }
    }
}
