/*
 * Claims the birthday reward and, on success, closes the notice dialog and reveals the confetti
 * container and point view in MainActivity. The point view receives the reward data. The container
 * then fades in through an animator stored as the activity's birthAnimator, which carries a
 * MainActivityDelayedAction listener built with 5000 ms. Storing the animator lets a later call
 * cancel it before starting a new one.
 */
package app.launch

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.callbacks.MainActivityDelayedAction
import app.dialog.BirthNoticeDialog
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.response.BirthCheckResponse
import kr.alreto.app.widget.BirthPointKonfettiView
import retrofit2.Call

class BirthRewardRequest(private val dialog: BirthNoticeDialog, private val reward: BirthCheckResponse.BirthReward?, context: Context) : ApiRequest<BaseResponse>(context) {

    override fun ApiService.request(page: Int): Call<BaseResponse> {
        return rewardBirth()
    }

    override fun success(response: BaseResponse, page: Int): Boolean {
        // Every cast below assumes the context is MainActivity; any other context throws
        // ClassCastException.
        dialog.dismiss()

        (context as MainActivity)
                .findViewById<RelativeLayout>(R.id.container_birth_konfetti)
                .visibility = View.VISIBLE

        (context as Activity)
                .findViewById<BirthPointKonfettiView>(R.id.birth_konfetti_point)
                .visibility = View.VISIBLE

        val point = (context as Activity)
                .findViewById<BirthPointKonfettiView>(R.id.birth_konfetti_point)

        point.setResponse(reward!!)

        // Restart timer
        (context as MainActivity).apply activity@{
            // Listeners are removed before cancel because cancel still fires end callbacks, and
            // the old delayed action must not run for the abandoned fade.
            birthAnimator?.removeAllListeners()
            birthAnimator?.cancel()

            findViewById<RelativeLayout>(R.id.container_birth_konfetti).apply {
                // The fade starts from the container's current alpha, so a repeated claim resumes
                // rather than restarts. For example, at alpha 0.4 it runs 0.4 to 1 over 200 ms.
                birthAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 1f).apply {
                    duration = 200L
                    addListener(MainActivityDelayedAction(5000L, this@activity))
                    start()
                }
            }
        }

        return false
    }
}
