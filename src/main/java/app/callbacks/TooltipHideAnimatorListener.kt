/*
 * Once the tooltip hide animation finishes, sets both tooltip containers on the video screen to
 * GONE. They then take no layout space and no touches, instead of staying at their faded final
 * frame.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.widget.RippleLayout

class TooltipHideAnimatorListener(
    private val activity: YoutubeViewActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.container_tooltip_article_time_limit).visibility =
            View.GONE
    }
}
