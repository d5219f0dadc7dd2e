/*
 * Once the tooltip's hide animation ends, removes both the general tooltip and the article
 * time-limit tooltip from the layout.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.RippleLayout

internal class ArticleTooltipHideListener(val activity: ArticleViewActivity) : AnimatorListenerAdapter() {
    
    /**
     * GONE is set only after the animation ends so it can play out first; GONE, unlike INVISIBLE,
     * also frees layout space.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // 툴팁 감춘다.
        activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility = View.GONE

        // 시간 제한 툴팁 감춘다
        activity.findViewById<RelativeLayout>(R.id.container_tooltip_article_time_limit).visibility = View.GONE
    }
}
