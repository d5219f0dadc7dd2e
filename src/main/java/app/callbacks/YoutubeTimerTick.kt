/*
 * Per-tick callback for a watch timer. Each new elapsed value adds one pending point. At a full
 * progress cycle, or when elapsed reaches targetValue, it stops the coin and progress animations
 * and sends the pending points. A resume action follows a cycle and a start action follows the
 * target.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.CoinDropView

class YoutubeTimerTick(
    val counter: Ref.IntRef,
    val activity: YoutubeViewActivity,
    val targetValue: Int
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(elapsed: Int) {
        // Repeated ticks with the same value are ignored, so each distinct value adds exactly one
        // point.
        if (counter.element == elapsed) return
        counter.element = elapsed
        activity.pendingPoints++

        if (elapsed % activity.findViewById<CircularProgressView>(R.id.progress_timer).max.toInt() == 0) {
            activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
            activity.sendPendingPoints(YoutubeViewResumeAction(activity))
        } else if (elapsed == targetValue) {
            activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
            activity.sendPendingPoints(YoutubeViewStartAction(activity))
        }
    }
}
