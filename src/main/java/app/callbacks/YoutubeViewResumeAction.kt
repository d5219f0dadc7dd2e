/*
 * Updates the activity's timer state through updateTimerState, but only while remainingPoints is
 * above zero.
 */
package app.callbacks

import kr.alreto.app.activity.YoutubeViewActivity

internal class YoutubeViewResumeAction(val activity: YoutubeViewActivity) : () -> Unit {
    
    override fun invoke() {
        if (activity.remainingPoints > 0) {
            YoutubeViewActivity.updateTimerState(activity)
        }
    }
}
