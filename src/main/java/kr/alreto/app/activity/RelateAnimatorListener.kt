/*
 * Ends the related-article fade: content is made visible at start when fading in, hidden or shown
 * at end, and the activity's animator reference is cleared.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import app.util.setVisible

class RelateAnimatorListener(private val isVisible: Boolean, private val activity: ArticleViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        activity.findViewById<RelativeLayout>(R.id.container_relate_article_content)
            .setVisible(isVisible)

        activity.relateAnimator = null
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)

        // Hiding waits for the end so the fade-out stays visible.
        if (isVisible) {
            activity.findViewById<RelativeLayout>(R.id.container_relate_article_content)
                .setVisible(isVisible)
        }
    }
}
