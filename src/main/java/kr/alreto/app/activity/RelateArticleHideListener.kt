/*
 * When the hide animation ends, the related-article panel is made invisible. The auto-hide task is
 * then removed from the scheduler and the activity's session is cleared, so no more ticks run for
 * this panel.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import app.util.setVisible
import kr.alreto.app.R
import app.launch.RefreshScheduler

class RelateArticleHideListener(private val activity: ArticleViewActivity) : AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator?) {
		super.onAnimationEnd(animation)

		val layRoot = activity.findViewById<RelativeLayout>(R.id.container_relate_article)
		layRoot.setVisible(false)

		if (activity.trackingSession != null) {
			activity.trackingSession?.let {
				RefreshScheduler.removeMatching(listener = it)
			}
			activity.trackingSession = null
		}
	}
}
