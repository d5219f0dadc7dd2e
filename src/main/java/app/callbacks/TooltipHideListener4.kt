package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.widget.RippleLayout

/**
 * Hides the general tooltip container and its login tooltip once the hiding animation ends. GONE
 * also gives up their layout space.
 */
class TooltipHideListener4(private val activity: YoutubeViewActivity) : AnimatorListenerAdapter()
{
    override fun onAnimationEnd(animation: Animator?) {
        // On Android, cancelling an animator also calls onAnimationEnd, so both views are hidden
        // after a cancel as well.
        super.onAnimationEnd(animation)
        activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility =
            View.GONE
        activity.findViewById<RelativeLayout>(R.id.container_tooltip_login)
            .visibility = View.GONE
    }
}
