/*
 * Animates the article page's progress bar toward each reported value. The running animator is
 * kept in activity.unusedAnimator so that the next report can cancel it before starting a new one.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity

class ArticleProgressUpdater(private val activity: ArticleViewActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val currentAnimator = activity.unusedAnimator
        if (currentAnimator != null) {
            // Listeners are removed before cancel so the cancelled animation's end callback does
            // not reach its ArticleProgressListener.
            currentAnimator.removeAllListeners()
            currentAnimator.cancel()
            activity.unusedAnimator = null
        }
        val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        // A hidden bar (0 is View.VISIBLE) reappears from 0 only when progress rises. For example,
        // if the bar is hidden at 20 and 50 is reported, it animates from 0 to 50.
        if (progress > progressBar.progress && progressBar.visibility != 0) {
            progressBar.visibility = 0
            progressBar.progress = 0
        }
        
        val animator = ObjectAnimator.ofInt(
            activity.findViewById<ProgressBar>(R.id.progress_bar), 
            "progress", 
            progressBar.progress, 
            progress
        )
        animator.duration = 200L
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(ArticleProgressListener(progress, activity))
        animator.start()
        activity.unusedAnimator = animator
    }
}
