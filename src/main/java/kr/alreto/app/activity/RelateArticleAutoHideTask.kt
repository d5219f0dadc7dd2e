/*
 * Runs on each scheduler tick to hide the related-article panel automatically. If the panel root
 * is hidden, the task unregisters itself and clears the activity's session. Otherwise it compares
 * the current time with lastTrackTime: 0 means first sighting, -1 means the pager is scrolling,
 * and a positive time starts a 2.5-second countdown.
 */
package kr.alreto.app.activity

import android.widget.RelativeLayout
import app.callbacks.ArticleViewAnimationTask
import app.util.isVisible
import kotlin.math.abs
import kr.alreto.app.R
import app.launch.RefreshScheduler
import app.util.isActivityAlive

class RelateArticleAutoHideTask(private val activity: ArticleViewActivity) : RefreshScheduler.DelayedTask() {

    override fun onTick() {
        // The ready flag is cleared on every tick before any early return.
        ready = false

        if (!activity.isActivityAlive())
            return

        // 보여지고 있지않는 경우 클린
        val layRoot = activity.findViewById<RelativeLayout>(R.id.container_relate_article)
        if (!layRoot.isVisible()) {
            if (activity.trackingSession != null) {
                activity.trackingSession?.let {
                    RefreshScheduler.removeMatching(listener = it)
                }
                activity.trackingSession = null
            }
            return
        }

        if (activity.lastTrackTime != 0L) {
            val layContent = activity.findViewById<RelativeLayout>(R.id.container_relate_article_content)
            if (layContent.isVisible()) {
                // 타이머 시작안함
                if (activity.lastTrackTime <= 0L)
                    return

                //X 초 표시후 숨김 처리
                val timeNow = System.currentTimeMillis()
                if (abs(timeNow - activity.lastTrackTime) < 2500L)
                    return

                // 자동 숨김 처리
                activity.runOnUiThread(ArticleViewAnimationTask(activity, 1))
                // Restarting the clock spaces any further hide attempts at least 2500 ms apart.
                activity.lastTrackTime = timeNow
                return
            }
        }

        // This line is reached when lastTrackTime was 0 or the content is hidden, and it starts
        // the countdown from now.
        activity.lastTrackTime = System.currentTimeMillis()
    }
}
