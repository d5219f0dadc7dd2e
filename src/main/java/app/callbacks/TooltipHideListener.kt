/*
 * When the animation it listens to ends, hides both the tooltip container and the login tooltip
 * container with GONE, so neither takes any layout space afterwards.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.RippleLayout

class TooltipHideListener(val activity: ArticleViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.container_tooltip_login).visibility = View.GONE
    }
}
