/*
 * Handles the related-articles response by filling the pager and then revealing the panel. Only
 * the first block is used, and only if it has articles. The impression logger, page tracker and
 * auto-hide task all share state through the activity's lastTrackTime and trackingSession fields.
 */
package kr.alreto.app.activity

import android.widget.RelativeLayout
import app.callbacks.ActionClickListener
import app.prefs.AppPrefs
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.response.BlockResponse
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import app.launch.RefreshScheduler
import app.util.dpToPx
import app.util.isActivityAlive
import app.viewpager.InfinitePagerAdapter

class RelateArticleResponseHandler(private val activity: ArticleViewActivity) : (BlockResponse?, Throwable?) -> Unit {

	override fun invoke(response: BlockResponse?, error: Throwable?) {
		// A closed activity, an error, a missing response or an unsuccessful response all end
		// handling silently.
		if (!activity.isActivityAlive() || error != null || response == null || !response.isSuccessful) return

		if (response.list != null && response.list!!.size > 0) {
			val block = response.list!![0]
			if (block.articleList != null && block.articleList!!.size > 0) {
				// The block records the current article's id so that impression logs can carry it
				// as the parent article.
				block.parentArticleId = activity.article?.articleId

				activity.findViewById<InterpolatorViewPager>(R.id.pager_relate_article)
					.setAdapter(InfinitePagerAdapter(RelatedArticlePagerAdapter(block, activity)))

				val logged = ArrayList<Int>()
				val logger = RelateArticleImpressionLogger(block, logged, activity)

				activity.findViewById<InterpolatorViewPager>(R.id.pager_relate_article)
					.addOnPageChangeListener(RelateArticleTimeTracker(activity, logger))

				// The first page is logged here directly, because the page shown first does not
				// pass through onPageSelected.
				logger.invoke(0)

				activity.trackingSession = RelateArticleAutoHideTask(activity)

				// Liveness is checked again before touching views and registering the task with
				// the scheduler.
				if (activity.isActivityAlive()) {
					RefreshScheduler.register(activity.trackingSession!!)

					val layClose = activity.findViewById<RelativeLayout>(R.id.container_relate_article_close)
					layClose.setOnClickListener(ActionClickListener(activity, block))

					val prefs = AppPrefs.getInstance(activity)
					val bottom = prefs.bottomPadding
					// The stored bottom padding is converted from dp to pixels before it is
					// applied to the panel root.
					val dp = dpToPx(activity, bottom).toInt()

					val layRoot = activity.findViewById<RelativeLayout>(R.id.container_relate_article)
					layRoot.setPadding(0, 0, 0, dp)

					val layContent = activity.findViewById<RelativeLayout>(R.id.container_relate_article_content)
					// The content starts fully transparent, so toggleRelateArticle can fade it in
					// after the root becomes visible.
					layContent.setAlpha(0.0f)

					activity.findViewById<RelativeLayout>(R.id.container_relate_article).setVisible(true)
					activity.toggleRelateArticle(true)
				}
			}
		}
	}
}
