/*
 * Hides both tooltip containers once the animation it listens to ends. 8 is the value of
 * View.GONE, so the views also stop taking up layout space. onAnimationEnd also runs on cancel, so
 * a cancelled animation still hides them.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.RippleLayout

class TooltipHideListener2(activity: ArticleViewActivity) : AnimatorListenerAdapter() {

    private val activity: ArticleViewActivity

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        this.activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility = 8
        this.activity.findViewById<RelativeLayout>(R.id.container_tooltip_progress).visibility = 8
    }

    init {
        this.activity = activity
    }
}
