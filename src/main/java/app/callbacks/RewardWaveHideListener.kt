/*
 * Sets the reward wave view to View.GONE (8) when the animation it listens to ends.
 * RewardWaveShowAction attaches it after fading the wave out.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.widget.RewardWaveView

class RewardWaveHideListener(private val activity: PointMallEnterActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        super.onAnimationEnd(animator)
        activity.findViewById<RewardWaveView>(R.id.reward_wave).visibility = 8
    }
}
