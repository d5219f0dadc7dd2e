/*
 * Shows a reward draw's result: it prepares the konfetti view for a jackpot or the wave view
 * otherwise, stops any running machine animation, then fades the card selection out while the
 * result views fade in, and stores the new set in machineAnimator for the next cancel.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.widget.RewardCardSelectView
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardWaveView

internal class PointMallRewardAnimator(val activity: PointMallEnterActivity) : (Boolean) -> Unit {
    
    override fun invoke(isJackPot: Boolean) {
        // Skips all work once the activity is no longer alive.
        if (activity.isActivityAlive() == false) {
            return
        }

        // Only the chosen view becomes visible, starting at alpha 0 so it can fade in.
        if (isJackPot) {
            // 당첨 컨티너를 활성화 한다.
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).alpha = 0f
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).visibility = View.VISIBLE
            // gifticon must be set beforehand, or the !! throws.
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).setGifticon(activity.gifticon!!)
        } else {
            // 미당첨 컨티너를 활성화 한다.
            activity.findViewById<RewardWaveView>(R.id.reward_wave).alpha = 0f
            activity.findViewById<RewardWaveView>(R.id.reward_wave).visibility = View.VISIBLE
            activity.findViewById<RewardWaveView>(R.id.reward_wave).setGifticon(activity.gifticon!!)
        }

        // 애니메이션 중단 및 취소
        activity.machineAnimator?.removeAllListeners()
        // Removing listeners first keeps the old animation's end callbacks from firing on cancel.
        activity.machineAnimator?.cancel()

        // 애니메이션을 수행한다.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select).run {
                ObjectAnimator.ofFloat(
                    this, View.ALPHA, alpha, 0f
                ).apply {
                    duration = 200
                    addListener(RewardCardHideListener(activity))
                }
            },
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).run {
                ObjectAnimator.ofFloat(
                    this, View.ALPHA, alpha, 1f
                ).apply {
                    // Result views fade in from 100 to 300 ms, overlapping the 200 ms card
                    // fade-out.
                    startDelay = 100
                    duration = 200
                }
            },
            activity.findViewById<RewardWaveView>(R.id.reward_wave).run {
                ObjectAnimator.ofFloat(
                    this, View.ALPHA, alpha, 1f
                ).apply {
                    startDelay = 100
                    duration = 200
                }
            }
        )
        // machineAnimator is replaced right after start so that a later call cancels this set.
        animatorSet.start()

        // 애니메이션 객체를 교체한다.
        activity.machineAnimator = animatorSet
    }
}
