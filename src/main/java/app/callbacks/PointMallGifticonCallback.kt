/*
 * Enters the point mall for the gifticon id in the activity's intent and plays the result as a
 * two-card reveal on RewardCardSelectView. On success it refreshes the AppUtils singleton and
 * resets the cards. It then chooses a front card from pendingState and works out each card's face
 * from that choice and entity.success. Four animators run together, and the set is stored on the
 * view. On failure it shows a toast or a check dialog, resets the card animator and hides the
 * machine.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref
import app.widget.anim.CardElevationResetListener
import app.widget.anim.CardElevationStartListener
import app.widget.anim.CardElevationStartListener2
import app.widget.anim.CardFlipUpdateListener
import app.widget.anim.CardSelectFinishListener
import app.widget.anim.RewardCardScaleUpdater
import api.ApiRequest
import api.ApiService
import app.dialog.CheckDialog
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.response.GifticonEnterResponse
import kr.alreto.app.widget.RewardCardSelectView
import retrofit2.Call
import app.util.dpToPx
import app.binding.html.AppUtils
import app.util.showToast

class PointMallGifticonCallback(val activity: PointMallEnterActivity) :
    ApiRequest<GifticonEnterResponse>(activity, false) {
    override fun ApiService.request(i: Int): Call<GifticonEnterResponse> {
        // getStringExtra returns null when the extra is missing, so the request is then sent with
        // a null id.
        return enterPointMall(activity.intent.getStringExtra("gifticon_id"), null, null)
    }

    override fun success(entity: GifticonEnterResponse, i: Int): Boolean {
        AppUtils.getSingleton(activity).refresh()
        val rewardCardSelectView: RewardCardSelectView =
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select)
        val success: Boolean = entity.success
        rewardCardSelectView.resetCards()
        // front is 1 when pendingState is 0, and 0 otherwise.
        val front = if (rewardCardSelectView.pendingState == 0) 1 else 0
        // 70 dp converted to pixels for this display. It is passed to every scale updater.
        val dpToPx: Float = dpToPx(rewardCardSelectView.context, 70f)
        // z3 is true exactly when (front != 0) equals success. For front 1 with success it is
        // true. For front 0 with success it is false.
        val z3 = if (front != 0 && success) true else if (front != 0 || success) false else true
        // Traced case by case, z4 is always the opposite of z3: front 1 with success gives false,
        // and front 1 without success gives true. So the two flipping cards always land on
        // opposite faces.
        val z4 = if (front != 0 || !success) if (front == 0 || success) false else true else true
        val animatorSet = AnimatorSet()
        // Timeline for front 1: scale 0 runs from 0 to 1000 ms, flip 0 from 1000 to 1500 ms, scale
        // 1 from 1250 to 1550 ms with deceleration, and flip 1 from 1500 to 2000 ms.
        if (front != 0) {
            animatorSet.playTogether(ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply { addUpdateListener(RewardCardScaleUpdater(rewardCardSelectView, dpToPx, 0)); addListener(CardElevationStartListener(rewardCardSelectView)); duration = 1000 },
                ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply {
                        // Each flip gets its own BooleanRef, so one animator's face state never
                        // leaks into another's.
                        val face: Ref.BooleanRef = Ref.BooleanRef()
                        addUpdateListener(CardFlipUpdateListener(rewardCardSelectView, face, z3, 0))
                        startDelay = 1000
                        duration = 500
                    },
                ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply { addUpdateListener(RewardCardScaleUpdater(rewardCardSelectView, dpToPx, 1)); addListener(CardElevationStartListener2(rewardCardSelectView)); startDelay = 1250; duration = 300; interpolator = DecelerateInterpolator() },
                ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply {
                        val face2: Ref.BooleanRef = Ref.BooleanRef()
                        addUpdateListener(CardFlipUpdateListener(rewardCardSelectView, face2, z4, 1))
                        startDelay = 1500
                        duration = 500
                    })
        } else {
            // Timeline for front 0: scale 2 runs from 0 to 1000 ms, flip 3 (z4) from 1000 to 1500
            // ms, scale 3 from 1250 to 1550 ms, and flip 2 (z3) from 1500 to 2000 ms. So here the
            // z3 card turns last.
            animatorSet.playTogether(ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply {
                        val face3: Ref.BooleanRef = Ref.BooleanRef()
                        addUpdateListener(CardFlipUpdateListener(rewardCardSelectView, face3, z3, 2))
                        startDelay = 1500
                        duration = 500
                    },
                ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply { addUpdateListener(RewardCardScaleUpdater(rewardCardSelectView, dpToPx, 2)); addListener(CardElevationResetListener(rewardCardSelectView)); duration = 1000 },
                ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply {
                        val face4: Ref.BooleanRef = Ref.BooleanRef()
                        addUpdateListener(CardFlipUpdateListener(rewardCardSelectView, face4, z4, 3))
                        startDelay = 1000
                        duration = 500
                    },
                ValueAnimator.ofFloat(0.0f, 1.0f)
                    .apply { addUpdateListener(RewardCardScaleUpdater(rewardCardSelectView, dpToPx, 3)); startDelay = 1250; duration = 300; interpolator = DecelerateInterpolator() })
        }
        // The finish listener is added to the whole set, so it fires once after the last animator
        // (about 2000 ms) and receives the request's success flag.
        animatorSet.addListener(CardSelectFinishListener(rewardCardSelectView, success))
        animatorSet.start()
        // Stored on the view so later code can reach the running set.
        rewardCardSelectView.animator = animatorSet
        return false
    }

    override fun error(response: GifticonEnterResponse?, i: Int) {
        super.error(response, i)
        // A null response, or one whose check is false, gives a toast with the server message, or
        // the default network error when that message is null or empty. Only check true opens the
        // dialog.
        if (response == null || !response.check) {
            if (response?.message.isNullOrEmpty()) {
                activity.showToast(R.string.default_network_error)
            } else {
                activity.showToast(response?.message)
            }
        } else {
            CheckDialog(
                activity,
                response.checkDetail?.title,
                checkTime = response.checkDetail?.checkTime,
                positiveText = "확인",
                cancelable = true
            ).show()
        }
        // Runs on every error path, after the toast or dialog, so the cards and the machine are
        // reset whatever the cause.
        activity.findViewById<RewardCardSelectView>(R.id.reward_card_select).initAnimator()
        activity.hideMachine()
    }
}
