/*
 * Updates the activity's timer state unconditionally, unlike the resume action's remainingPoints
 * check.
 */
package app.callbacks

import kr.alreto.app.activity.YoutubeViewActivity

internal class YoutubeViewStartAction(val activity: YoutubeViewActivity) :
        () -> Unit {
    override fun invoke() {
        YoutubeViewActivity.updateTimerState(activity)
    }
}
