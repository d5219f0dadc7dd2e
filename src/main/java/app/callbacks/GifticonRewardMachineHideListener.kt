/*
 * Hides the reward machine view once the attached animation finishes.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.widget.RewardMachineView

internal class GifticonRewardMachineHideListener(val activity: GifticonEnterActivity) :
        AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Setting GONE at the end, not the start, keeps the view on screen while animating and
        // then frees its layout space.
        activity.findViewById<RewardMachineView>(R.id.reward_machine).visibility = View.GONE
    }
}
