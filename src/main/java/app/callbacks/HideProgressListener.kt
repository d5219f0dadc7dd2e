/*
 * Hides the article screen's progress bar once the animation this listener is attached to
 * finishes, using GONE so the bar no longer takes layout space.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity

class HideProgressListener(private val activity: ArticleViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }
}
