/*
 * Updates the video screen's point timer from an ArticleIn result. The timer's range and position
 * are set from the response, and the response is stored on the activity as pendingArticleIn. While
 * the player is playing and the article has points, the timer is animated toward its next cycle
 * boundary and coins drop. Otherwise the pending state is cleared and coins stop.
 */
package app.callbacks

import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.item.ArticleIn
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.CoinDropView
import kr.alreto.app.widget.font.DefaultTextView

class YoutubeProgressHandler(private val activity: YoutubeViewActivity) : Function2<ArticleIn?, Throwable?, Unit> {

    /**
     * The error argument is never read; only a null response matters.
     */
    override fun invoke(response: ArticleIn?, error: Throwable?) {
        val a = activity

        if (response != null) {
            a.findViewById<CircularProgressView>(R.id.progress_timer).max = response.accumulateTime.toFloat()
            // The position is the remainder within one cycle. Example: userTime 70 with
            // accumulateTime 30 gives progress 10 of 30.
            a.findViewById<CircularProgressView>(R.id.progress_timer).progress = response.userTime.toFloat() % response.accumulateTime

            a.remainingPoints = response.articleTime
        }

        a.pendingArticleIn = response

        // A null response leaves pendingArticleIn null and returns here.
        val pai = a.pendingArticleIn.takeIf { it != null } ?: return

        if (pai.accumulateTime > 0) {
            val ai = a.pendingArticleIn!!
            a.findViewById<DefaultTextView>(R.id.tv_tooltip_progress).text = "콘텐츠를 보는 시간을 측정하여 " +
                    "${ai.accumulateTime}초에 한번씩 포인트를 적립해드려요"
        }

        // When the player is not playing, the pending points are cleared, so nothing is carried
        // into the next call.
        if (a.youTubePlayer?.isPlaying == true) {
            if (a.pendingArticleIn!!.articleTime > 0) {
                // Inside this branch articleTime is already positive, so max leaves it unchanged.
                val pendingPoints = max(0, a.pendingArticleIn!!.articleTime)

                a.pendingArticleIn?.let {
                    if (pendingPoints > 0 && it.accumulateTime > 0) {
                        val timer = a.findViewById<CircularProgressView>(R.id.progress_timer)
                        // A mutable holder starting at the current progress, passed to
                        // YoutubeTimerTick together with the target.
                        val current = Ref.IntRef()
                        current.element = timer.progress.toInt()
                        // progress value at which the current cycle completes, capped by the article's points
                        val remaining = timer.max.toInt() - current.element % timer.max.toInt()
                        val target = min(remaining, pendingPoints) + timer.progress.toInt()
                        val tickAction = YoutubeTimerTick(current, a, target)

                        // The animation takes pendingPoints, not target; target only goes to the
                        // tick action.
                        timer.animateProgress(pendingPoints, 1000, tickAction)
                    }
                }
                // Coins drop whenever articleTime is positive during playback, even if the timer
                // animation above was skipped.
                a.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = true
                a.findViewById<CoinDropView>(R.id.coin_drop_view).startAnimations()
            } else {
                a.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
            }
        } else {
            a.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
            a.pendingArticleIn = null
            a.pendingPoints = 0
        }
    }
}
