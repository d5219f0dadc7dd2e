/*
 * Rebuilds the alarm-settings list from scratch as a header (type 1000), one row per setting (type
 * 2000) and a footer (type 3000). A setting whose alarmKey matches the intent's alarmKey extra
 * also gets a second row of type 2010 directly after it. The list then waits briefly and scrolls
 * to that setting with an animation.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.callbacks.ScrollAnimationUpdater
import app.util.isActivityAlive
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.response.AlarmSettingResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class AlarmSettingSyncLambda(
    private val activity: AlarmSettingActivity,
    private val listenerCount: Int,
    private val response: AlarmSettingResponse
) : (DiffListAdapter) -> Unit {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(viewType = 1000)

        val intentKey = activity.intent.getStringExtra("alarmKey")
        var highlightIndex = -1

        if (listenerCount > 0) {
            response.list?.forEachIndexed { index, item ->
                adapter.insertItem(item = item, viewType = 2000)
                if (item.alarmKey == intentKey) {
                    highlightIndex = index
                    // With the header at position 0, the matching row sits at index + 1, so index
                    // + 2 puts the extra row right below it; if several keys match, highlightIndex
                    // keeps the last one.
                    adapter.insertItem(index + 2, item, 2010)
                }
            }
            adapter.insertItem(viewType = 3000)
        } else {
            // An empty response yields only the header and the footer.
            adapter.insertItem(viewType = 3000)
        }

        if (highlightIndex >= 0) {
            CoroutineScope(Dispatchers.Main).launch {
                // The wait gives the new rows time to lay out, and the alive check stops the
                // scroll on a finished activity.
                delay(500L)
                if (!activity.isActivityAlive()) return@launch

                // The offset is the header height plus one row height per preceding item: a 200px
                // header, 100px rows and highlightIndex 3 give 500px. This assumes every row is as
                // tall as child 1.
                val offsetPx = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).getChildAt(0).measuredHeight +
                        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).getChildAt(1).measuredHeight * highlightIndex

                ValueAnimator.ofInt(0, offsetPx).apply {
                    addUpdateListener(ScrollAnimationUpdater(Ref.IntRef(), activity))
                    interpolator = DecelerateInterpolator(2f)
                    duration = 1000L
                    start()
                }
            }
        }
    }
}
