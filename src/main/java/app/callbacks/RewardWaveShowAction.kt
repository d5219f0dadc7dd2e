/*
 * Runs onFinished, then fades the reward wave from its current alpha to 0 over 200 ms and hides it
 * at the end through RewardWaveHideListener. The set is stored in activity.machineAnimator so that
 * the next call can stop it first.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.widget.RewardWaveView

class RewardWaveShowAction(
    private val onFinished: () -> Unit,
    private val activity: PointMallEnterActivity
) : () -> Unit {
    override fun invoke() {
        onFinished()
        val currentAnimator = activity.machineAnimator
        // Listeners are removed before cancel so the old fade's hide listener does not fire.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        
        val animatorSet = AnimatorSet()
        val alphaAnim = ObjectAnimator.ofFloat(
            activity.findViewById<RewardWaveView>(R.id.reward_wave),
            View.ALPHA,
            activity.findViewById<RewardWaveView>(R.id.reward_wave).alpha,
            0.0f
        )
        alphaAnim.duration = 200L
        alphaAnim.addListener(RewardWaveHideListener(activity))
        animatorSet.playTogether(alphaAnim)
        animatorSet.start()
        activity.machineAnimator = animatorSet
    }
}
