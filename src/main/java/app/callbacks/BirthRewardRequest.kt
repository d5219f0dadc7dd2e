/*
 * Claims the birth reward through the API. On success it closes the notice dialog, fills the
 * confetti view with the reward, and fades the confetti container in over the alarm list. The
 * activity keeps a single animator in birthAnimator. A new fade replaces the old one after the old
 * one's listeners are removed and it is cancelled. The new fade carries an AlarmListRemoveListener
 * built with 5000 milliseconds.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.dialog.BirthNoticeDialog
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.response.BirthCheckResponse
import kr.alreto.app.widget.BirthPointKonfettiView
import retrofit2.Call

class BirthRewardRequest(
    private val dialog: BirthNoticeDialog,
    private val activity: AlarmListActivity,
    private val reward: BirthCheckResponse.BirthReward?
) : ApiRequest<BaseResponse>(activity) {

    override fun ApiService.request(id: Int): Call<BaseResponse> {
        return rewardBirth()
    }

    override fun success(response: BaseResponse, id: Int): Boolean {
        dialog.dismiss()
        // A visibility of 0 is View.VISIBLE, here and on the next line.
        activity.findViewById<RelativeLayout>(R.id.container_birth_konfetti).visibility = 0
        activity.findViewById<BirthPointKonfettiView>(R.id.birth_konfetti_point).visibility = 0
        activity.findViewById<BirthPointKonfettiView>(R.id.birth_konfetti_point).let { konfetti ->
            konfetti.setResponse(reward!!)
            val birthAnimator = activity.birthAnimator
            // Listeners are removed before the cancel, because cancelling calls the old listeners'
            // cancel and end callbacks, which would run the old AlarmListRemoveListener.
            birthAnimator?.removeAllListeners()
            activity.birthAnimator?.cancel()
            val alpha = activity.findViewById<RelativeLayout>(R.id.container_birth_konfetti).alpha
            // Starts from the container's current alpha rather than 0, so an interrupted fade goes
            // on from where it stopped instead of flashing back to transparent.
            val animator = ObjectAnimator.ofFloat(activity.findViewById<RelativeLayout>(R.id.container_birth_konfetti), View.ALPHA, alpha, 1f).apply {
                duration = 200
                addListener(
                    AlarmListRemoveListener(
                        5000L,
                        activity
                    )
                )
            }
            animator.start()
            activity.birthAnimator = animator
        }
        return false
    }

}
