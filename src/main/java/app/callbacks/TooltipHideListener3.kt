/*
 * Collapses both tooltip containers of the article screen when the hiding animation ends. The
 * regular tooltip and the exception tooltip are set to GONE together, so neither stays visible or
 * takes layout space afterwards.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.RippleLayout

internal class TooltipHideListener3(private val activity: ArticleViewActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.container_tooltip_exception).visibility = View.GONE
    }
}
