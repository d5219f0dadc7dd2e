/*
 * Scrolls the FAQ list so that the row above a newly opened detail lines up just under the screen
 * header. It pauses 200 ms, measures the row's offset, and then animates an integer from zero to
 * that offset through ScrollAnimationUpdater.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.getStatusBarHeight
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

suspend fun FaqScrollCoroutine(activity: FaqSearchActivity, listRef: Ref.IntRef) {
    delay(200)

    val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
    val itemView = (recyclerView.layoutManager as LinearLayoutManager)
            .findViewByPosition(listRef.element - 1)
    // If the row is not currently laid out on screen, there is nothing to measure, so it stops.
    itemView ?: return

    val header = activity.findViewById<RelativeLayout>(R.id.container_header)
    val headerHeight = header.layoutParams.height
    // Distance needed to bring the selected item right below the header
    val targetHeight = headerHeight + activity.getStatusBarHeight() - itemView.top
    // Zero means the row is already aligned. Example: a header of 56 and a status bar of 24 with
    // the row top at 200 gives -120.
    if (targetHeight == 0) return

    ValueAnimator.ofInt(0, targetHeight).apply {
        addUpdateListener(ScrollAnimationUpdater(
                Ref.IntRef(), activity
        ))

        interpolator = DecelerateInterpolator(2f)
        duration = 500
        start()
    }
}
