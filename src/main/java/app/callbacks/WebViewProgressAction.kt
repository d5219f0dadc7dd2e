/*
 * Drives the web page's progress bar from load-state changes shared through a BooleanRef, and only
 * a change of state counts. A switch to unfinished cancels any running animator, shows the bar
 * from 0 if it is hidden, and animates it to 100 over 200 ms, keeping the animator in
 * activity.animator. A switch to finished only records the new state.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.WebViewActivity

internal class WebViewProgressAction(private val isFinished: Ref.BooleanRef, private val activity: WebViewActivity) : (String, Boolean) -> Unit {
    override fun invoke(url: String, isFinishedParam: Boolean) {
        // With the ref at true, a call with false animates, a second false does nothing, and a
        // call with true only stores true.
        if (isFinished.element != isFinishedParam) {
            isFinished.element = isFinishedParam
            if (!isFinishedParam) {
                val currentAnimator = activity.animator
                if (currentAnimator != null) {
                    // Removing listeners first keeps the cancelled animator's WebProgressListener
                    // from running.
                    currentAnimator.removeAllListeners()
                    currentAnimator.cancel()
                    activity.animator = null
                }
                val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
                if (progressBar.visibility != 0) {
                    activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = 0
                    activity.findViewById<ProgressBar>(R.id.progress_bar).progress = 0
                }
                
                val animator = ObjectAnimator.ofInt(
                    activity.findViewById<ProgressBar>(R.id.progress_bar), 
                    "progress", 
                    activity.findViewById<ProgressBar>(R.id.progress_bar).progress, 
                    100
                )
                animator.duration = 200L
                animator.interpolator = DecelerateInterpolator()
                animator.addListener(WebProgressListener(activity))
                animator.start()
                activity.animator = animator
            }
        }
    }
}
