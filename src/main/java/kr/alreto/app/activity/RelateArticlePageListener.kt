/*
 * Records scroll state into the activity and passes each selected page on to the callback.
 */
package kr.alreto.app.activity

import androidx.viewpager.widget.ViewPager

class RelateArticleTimeTracker (
	private val activity: ArticleViewActivity,
	private val pageSelectedCallback: (Int) -> Unit
) : ViewPager.SimpleOnPageChangeListener() {

	override fun onPageScrollStateChanged(i: Int) {
		// Idle stores the current time and any other state stores -1, which the auto-hide task
		// reads as "don't hide".
		activity.lastTrackTime =
			if (i == ViewPager.SCROLL_STATE_IDLE) {
				System.currentTimeMillis()
			} else {
				-1L
			}
	}

	override fun onPageSelected(i: Int) {
		pageSelectedCallback(i)
	}
}
