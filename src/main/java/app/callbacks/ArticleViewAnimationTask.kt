/*
 * Runs a deferred step on the article screen chosen by id; any other id does nothing.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.RippleLayout

/**
 * Deferred article-screen animations: id 0 opens the tooltip with a ripple from the timer, id 1
 * hides the related-article panel.
 */
class ArticleViewAnimationTask(private val activity: ArticleViewActivity, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val tooltip = activity.findViewById<RippleLayout>(R.id.container_tooltip)
                val timer = activity.findViewById<RelativeLayout>(R.id.container_timer)
                val contents = activity.findViewById<RelativeLayout>(R.id.container_tooltip_contents)
                // The tooltip takes the timer's vertical offset before the ripple starts, so it
                // opens on the timer's row.
                tooltip.translationY = timer.translationY
                contents.alpha = 0.0f
                // The centre is the timer's middle: translationX 40 and width 120 give x = 40 + 60
                // = 100; y is half its height.
                val ripple = RippleLayout.expandRipple(tooltip, (timer.translationX + timer.measuredWidth / 2).toInt(), timer.measuredHeight / 2, listener = null)
                val fadeIn = ObjectAnimator.ofFloat(contents, View.ALPHA, 0.0f, 1.0f)
                fadeIn.duration = 400L
                // Contents stay invisible until 200 ms into the ripple, then fade in over 400 ms.
                fadeIn.startDelay = 200L
                val set = AnimatorSet()
                set.playTogether(ripple, fadeIn)
                set.start()
            }
            1 -> activity.toggleRelateArticle(false)
        }
    }
}
