/*
 * Reacts to timer ticks on the article view and acts once for each distinct second, tracked in a
 * shared IntRef. Each new second increments unsentTime. At most one branch then runs: a multiple
 * of the progress timer's max, the target second, or the saved progress second. The branches that
 * stop tracking halt the coin drop and the progress animation, then pass a different follow-up
 * action to stopTracking.
 */
package app.callbacks

import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.CoinDropView

class TimerTickHandler(
    private val lastSecond: Ref.IntRef,
    private val activity: ArticleViewActivity,
    private val targetSecond: Int
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val second = value
        // Repeated ticks for the same second are ignored, so unsentTime grows once per second.
        if(lastSecond.element != second) {
            lastSecond.element = second
            activity.unsentTime++

            when {
                //타이머 최대값의 배수에 도달한 경우
                second % activity.findViewById<CircularProgressView>(R.id.progress_timer).max.toInt() == 0 -> {
                    // Since 0 % max is 0, second 0 also lands here. With a max of 30, seconds 30
                    // and 60 land here too, and this branch is checked before the target.
                    activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
                    activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
                    activity.stopTracking(ArticleViewReloadAction(activity))
                }

                //목표 시간에 도달한 경우
                second == targetSecond -> {
                    when {
                        // 저장된 진행 시간 전이면 남은 시간만큼 타이머 애니메이션
                        second < activity.savedProgress -> {
                            // With savedProgress 40 and target 25, the timer is animated for the
                            // remaining 15 seconds and tracking continues.
                            activity.animateTimer(activity.savedProgress - second)
                        }
                        else -> {
                            activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
                            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
                            activity.stopTracking(ArticleViewRefreshAction(activity))
                        }
                    }
                }

                //저장된 진행 시간에 도달한 경우
                activity.savedProgress > 0 && activity.savedProgress == second -> {
                    // This branch is reached only when neither earlier branch matched, and it
                    // requires a positive savedProgress.
                    activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
                    activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
                    activity.stopTracking(ArticleFinishCheck(activity))
                }
            }
        }
    }
}
