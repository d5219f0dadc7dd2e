/*
 * Scrolls the poll detail list past the poll information and related articles after a 500 ms
 * delay, using the measured heights of dummy template views. The distance is animated over one
 * second by a ValueAnimator. Its updates go to ScrollAnimationUpdater, which shares an IntRef, and
 * ScrollEndListener then calls the activity's onScrollEnd and the supplied onComplete. If nothing
 * is left to scroll, no animation runs and onComplete is never called.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import app.util.delay
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class PollDetailScrollCoroutine(
    private val activity: PollDetailActivity,
    private val onComplete: () -> Unit,
) {
    suspend fun execute() {
        delay(500) // wait for poll detail information views are completely on layout
        val pollInfoMeasuredHeight = activity.findViewById<View>(R.id.dummy_poll_detail).measuredHeight
        // The size may be null, and a null size or a list of 0 or 1 articles contributes 0.
        val relateArticleMeasuredHeight = activity.response?.relateArticleList?.size.let { relateArticleSize ->
            var relateArticleHeight = 0
            if (relateArticleSize != null && relateArticleSize > 1) {
                // Only articles after the first are counted. With 4 articles and a 90 px text row
                // this gives 3 × 90 = 270. Any display type other than TEXT uses the thumbnail
                // height.
                relateArticleHeight = (relateArticleSize - 1) * when (activity.response?.relateArticleDisplayType) {
                    "TEXT" -> activity.findViewById<View>(R.id.dummy_article_text).measuredHeight
                    "THUMBNAIL" -> activity.findViewById<View>(R.id.dummy_article_thumb).measuredHeight
                    else -> activity.findViewById<View>(R.id.dummy_article_thumb).measuredHeight
                }

                // The left padding of the thumbnail template's article container is added once,
                // not once per article.
                relateArticleHeight += activity.findViewById<View>(R.id.dummy_article_thumb).findViewById<LinearLayout>(R.id.container_article).paddingLeft
            }

            return@let relateArticleHeight
        }
        // The list's current scroll is subtracted. For example, 600 + 270 with 300 already
        // scrolled animates from 0 to 570.
        val scrollHeight = pollInfoMeasuredHeight + relateArticleMeasuredHeight - activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scroll
        if (scrollHeight > 0) {
            ValueAnimator.ofInt(0, scrollHeight).apply {
                // Each run creates a new IntRef that only this animator's updater uses.
                val state = Ref.IntRef()
                addUpdateListener(ScrollAnimationUpdater(state, activity))
                addListener(ScrollEndListener(activity, onComplete))
                interpolator = DecelerateInterpolator(2f)
                duration = 1000
                start()
            }
        }
    }

    /**
     * Calls the activity's onScrollEnd first, if one is set, and then the onComplete given to
     * PollDetailScrollCoroutine.
     */
    class ScrollEndListener(private val activity: PollDetailActivity, private val listener: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            activity.onScrollEnd?.invoke()
            listener.invoke()
        }
    }
}
