/*
 * Hides the web page progress bar when an animation ends, but only if the progress value captured
 * at construction is at least 100.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import kr.alreto.app.R
import kr.alreto.app.activity.WebViewActivity

class WebProgressHider(
    val progress: Int,
    val activity: WebViewActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        // A listener created at progress 80 leaves the bar visible. One created at 100 hides it.
        if (progress >= 100) {
            activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
    }
}
