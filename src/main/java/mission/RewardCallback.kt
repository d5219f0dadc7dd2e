/*
 * Handles the result of a mission reward request for one row. Errors and failures end in a toast.
 * Success shows a reward toast, starts the coin rain and screen shake in MissionActivity, marks
 * the mission rewarded, rebinds its row and refreshes the AppUtils singleton. The shake and
 * delayed-end animators are stored on the activity, so repeated rewards share them.
 */
package mission

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import app.binding.html.AppUtils
import app.callbacks.MissionAnimatorListener
import kr.alreto.app.R
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.item.Mission
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.widget.CoinRainView
import app.util.toast.ArticleRewardToast
import app.util.dpToPx
import app.util.showToast

class RewardCallback(private val holder: MissionItemHolder,
                     private val mission: Mission,
                     private val position : Int) : (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(baseResponse: BaseResponse?, throwable: Throwable?) {

        // 서버 오류및 네트워크 오류
        if(throwable != null) {
            holder.itemContext.showToast(R.string.default_network_error)
        } else {
            // A null response, or a failure that carries no message, falls back to the generic
            // network error toast.
            if(baseResponse == null || !baseResponse.isSuccessful && baseResponse.message.isNullOrEmpty()) {
                holder.itemContext.showToast(R.string.default_network_error)
                return
            }

            //실패
            if(!baseResponse.isSuccessful) {
                if(!baseResponse.message.isNullOrEmpty()) {
                    holder.itemContext.showToast(baseResponse.message)
                    return
                }
            } else {
                //성공
                ArticleRewardToast.show(holder.itemContext, baseResponse.message, 1)

                // 보너스 성공시
                val rootActivity = holder.itemContext as MissionActivity
                // The background rain gets durations of 1100–1200 ms and a scale of 0.8–0.9 before
                // it starts, while the foreground rain starts with its own settings.
                rootActivity.findViewById<CoinRainView>(R.id.coin_rain_view_behind).perDurationMin = 1100L
                rootActivity.findViewById<CoinRainView>(R.id.coin_rain_view_behind).perDurationMax = 1200L
                rootActivity.findViewById<CoinRainView>(R.id.coin_rain_view_behind).perScaleMin = 0.8f
                rootActivity.findViewById<CoinRainView>(R.id.coin_rain_view_behind).perScaleMax = 0.9f
                rootActivity.findViewById<CoinRainView>(R.id.coin_rain_view_behind).startRain()

                rootActivity.findViewById<CoinRainView>(R.id.coin_rain_view).startRain()
                // The shake animator is created only once per activity. It swings
                // container_content between -2dp and +2dp every 50 ms and reverses forever, so
                // later rewards leave it running.
                if (rootActivity.firstAnimator == null) {
                    val TRANSLATION_Y_DP = rootActivity.dpToPx(2f)
                    rootActivity.firstAnimator = ObjectAnimator.ofFloat(
                            rootActivity.findViewById<RelativeLayout>(R.id.container_content), View.TRANSLATION_Y, -TRANSLATION_Y_DP, TRANSLATION_Y_DP).apply {
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                        duration = 50L
                        start()
                    }
                }

                // Listeners are removed before cancel so the old animator's
                // MissionAnimatorListener is not notified, since cancel() on an Android animator
                // also fires onAnimationEnd.
                rootActivity.secondAnimator?.removeAllListeners()
                rootActivity.secondAnimator?.cancel()
                // An alpha animation from 1 to 1 changes nothing visible and works as a 3-second
                // timer, so each new reward restarts the delay before MissionAnimatorListener
                // runs.
                rootActivity.secondAnimator = ObjectAnimator.ofFloat(
                        rootActivity.findViewById<RelativeLayout>(R.id.container_content), View.ALPHA, 1f, 1f).apply {
                    startDelay = 3000L
                    duration = 1L
                    addListener(MissionAnimatorListener(rootActivity))
                    start()
                }

                // Marks the mission rewarded and rebinds only its row at the captured position.
                mission.rewardYn = "Y"
                holder.adapter.notifyItemChanged(position)

                val appInitHelper = AppUtils.getSingleton(holder.itemContext)
                appInitHelper.refresh()
            }
        }
    }
}
