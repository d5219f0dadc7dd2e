/*
 * Animator listener that hides the article progress bar when an animation ends.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity

class ArticleProgressListener(
    private val progress: Int,
    private val activity: ArticleViewActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Only a listener built with a progress of 100 or more hides the bar.
        if (progress >= 100) {
            activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
    }
}
