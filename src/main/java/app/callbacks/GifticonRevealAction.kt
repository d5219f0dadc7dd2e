/*
 * Reveals a gifticon once the reward machine stops. true prepares the confetti view and false the
 * wave view; each is made visible at zero alpha and bound to activity.gifticon, which must be
 * non-null. One AnimatorSet then fades the machine out over 0–200 ms while the reward views fade
 * in over 100–300 ms. The set is stored in activity.animator so the next call can cancel it.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardMachineView
import kr.alreto.app.widget.RewardWaveView

class GifticonRevealAction(
    private val activity: GifticonEnterActivity
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        // Returns before touching any views when the activity is no longer alive.
        if (!isActivityAlive(activity)) return
        activity.findViewById<RewardMachineView>(R.id.reward_machine).cancelAnimation()
        if (booleanValue) {
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).alpha = 0f
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).visibility = 0
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).setGifticon(activity.gifticon!!)
        } else {
            activity.findViewById<RewardWaveView>(R.id.reward_wave).alpha = 0f
            activity.findViewById<RewardWaveView>(R.id.reward_wave).visibility = 0
            activity.findViewById<RewardWaveView>(R.id.reward_wave).setGifticon(activity.gifticon!!)
        }
        // Listeners are removed before cancel, so cancelling the old animation does not fire its
        // end callbacks.
        activity.animator?.removeAllListeners()
        activity.animator?.cancel()
        val animatorSet = AnimatorSet()
        val machineFade = ObjectAnimator.ofFloat(activity.findViewById<RewardMachineView>(R.id.reward_machine), View.ALPHA, activity.findViewById<RewardMachineView>(R.id.reward_machine).alpha, 0f)
        machineFade.duration = 200
        // GifticonRewardMachineHideListener receives the machine fade's animator events.
        machineFade.addListener(GifticonRewardMachineHideListener(activity))
        val konfettiFade = ObjectAnimator.ofFloat(activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti), View.ALPHA, activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).alpha, 1f)
        konfettiFade.startDelay = 100
        konfettiFade.duration = 200
        val waveFade = ObjectAnimator.ofFloat(activity.findViewById<RewardWaveView>(R.id.reward_wave), View.ALPHA, activity.findViewById<RewardWaveView>(R.id.reward_wave).alpha, 1f)
        waveFade.startDelay = 100
        waveFade.duration = 200
        animatorSet.playTogether(machineFade, konfettiFade, waveFade)
        animatorSet.start()
        activity.animator = animatorSet
    }
}
