/*
 * Hides the web view activity's progress bar when the animation it listens to ends, which includes
 * being cancelled.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import kr.alreto.app.R
import kr.alreto.app.activity.WebViewActivity

class WebProgressListener(private val activity: WebViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }
}
