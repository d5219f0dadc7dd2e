/*
 * Animator listener for the reward sequence. At the start, it makes the reward machine and its
 * container visible. At the end, it sets the wave view to GONE, which removes it from layout.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.widget.RewardMachineView
import kr.alreto.app.widget.RewardWaveView

class RewardAnimListener(val activity: GifticonEnterActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        super.onAnimationStart(animator)
        activity.findViewById<RewardMachineView>(R.id.reward_machine).let { view ->
            view.alpha = 0.0f
            view.visibility = View.VISIBLE
        }
        activity.findViewById<RelativeLayout>(R.id.container_machine).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        activity.findViewById<RewardWaveView>(R.id.reward_wave).visibility = View.GONE
    }
}
