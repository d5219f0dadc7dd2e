/*
 * When the hide animation ends, sets both tooltip containers to GONE. They then take no layout
 * space and no longer receive touches, which leaves the screen free even if the animation only
 * faded them out.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.widget.RippleLayout

class TooltipHideListener5(private val activity: YoutubeViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.container_tooltip_exception).visibility = View.GONE
    }
}
