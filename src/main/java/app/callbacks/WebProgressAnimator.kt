/*
 * Animates the web page progress bar toward each reported value and keeps a single animator in
 * activity.animator. Each call cancels the previous animator, then starts a 200 ms decelerating
 * animation from the current progress, with a WebProgressHider that receives the target.
 */
package app.callbacks

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import kr.alreto.app.R
import kr.alreto.app.activity.WebViewActivity

class WebProgressAnimator(private val activity: WebViewActivity) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        val targetProgress: Int = p1
        val animator: Animator? = activity.animator

        if (animator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd.
            // Without this, the previous WebProgressHider would run for an outdated target.
            animator.removeAllListeners()
            animator.cancel()
            activity.animator = null
        }

        // A hidden bar at 20 that receives 60 is made visible and reset to 0, so it animates from
        // 0 to 60. A target at or below the current value does not make a hidden bar visible here.
        if (targetProgress > activity.findViewById<ProgressBar>(R.id.progress_bar).progress &&
            activity.findViewById<ProgressBar>(R.id.progress_bar).visibility != View.VISIBLE
        ) {
            activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            activity.findViewById<ProgressBar>(R.id.progress_bar).progress = 0
        }

        val tempAnimator =
            ObjectAnimator.ofInt(activity.findViewById<ProgressBar>(R.id.progress_bar), "progress", activity.findViewById<ProgressBar>(R.id.progress_bar).progress, targetProgress)
        tempAnimator.duration = 200
        tempAnimator.interpolator = DecelerateInterpolator()
        tempAnimator.addListener(
            WebProgressHider(
                targetProgress,
                activity
            )
        )
        tempAnimator.start()

        activity.animator = tempAnimator
    }

}
