/*
 * After a 200 ms pause, finds the view of the row just above the inserted detail. It then animates
 * a scroll offset so that row's top meets the bottom of the status bar plus the header.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.statusBarHeight
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kr.alreto.app.R
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class FaqScrollCoroutine2(
    private val activity: FaqActivity,
    private val pageHolder: Ref.IntRef
) {
    suspend fun run() {
        delay(200)

        // The cast requires a LinearLayoutManager; if the row is not laid out, the view is null
        // and nothing scrolls.
        val v = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            .layoutManager
            .let { it as LinearLayoutManager }
            .findViewByPosition(pageHolder.element - 1)

        v?.also {
            val headerSize = activity.findViewById<RelativeLayout>(R.id.container_header).layoutParams.height
            // A status bar of 60, a header of 150 and a row top of 400 give -190; a zero offset
            // starts no animation.
            val disp = activity.statusBarHeight + headerSize - it.top
            if (disp != 0) {
                ValueAnimator.ofInt(0, disp).apply {
                    addUpdateListener(ScrollAnimationUpdater(Ref.IntRef(), activity))
                    interpolator = DecelerateInterpolator(2f)
                    duration = 500
                    start()
                }
            }
        }
    }
}
