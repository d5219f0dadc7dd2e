package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardMachineView
import kr.alreto.app.widget.RewardWaveView

/**
 * Listener of the machine fade-in started by GifticonEnterAction: the machine views are shown as
 * the fade starts, and the result views left from an earlier draw are hidden once it ends.
 */
class GifticonEnterAnimListener(private val activity: GifticonEnterActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        activity.findViewById<RelativeLayout>(R.id.container_machine).visibility = View.VISIBLE
        activity.findViewById<RewardMachineView>(R.id.reward_machine).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).visibility = View.GONE
        activity.findViewById<RewardWaveView>(R.id.reward_wave).visibility = View.GONE
    }
}
