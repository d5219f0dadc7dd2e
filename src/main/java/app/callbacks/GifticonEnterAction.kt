/*
 * Starts the gifticon entry sequence, unless the user lacks points. When war is false, the user's
 * usable points are checked against the gifticon's cost first. Then any running animation is
 * cancelled. The reward machine gets its enter and finish listeners. The wave view fades out while
 * the machine container and the machine fade in. The new AnimatorSet is stored on the activity so
 * the next call can cancel it.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import app.binding.html.AppUtils
import app.dialog.TableDialog
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.widget.RewardMachineView
import kr.alreto.app.widget.RewardWaveView

class GifticonEnterAction(private val war: Boolean,
                          private val activity: GifticonEnterActivity) : Function0<Unit> {

    override fun invoke() {
        // When war is true the point check is skipped.
        if (!war) {
            val pref = AppUtils.getSingleton(activity)

            // No user counts as 0 points and no gifticon as a cost of 0. Example: 500 points
            // against a cost of 1000 shows the dialog and stops here.
            val userPoints = pref.user?.usablePoint ?: 0L
            if (userPoints < (activity.gifticon?.usePoint ?: 0)) {
                val dialog = TableDialog(activity, "포인트가 부족해요")
                dialog.show()
                return
            }
        }

        // Listeners are removed before cancel. Cancelling an Animator notifies its listeners of
        // cancel and end, so the old listener would otherwise still react.
        activity.animator?.removeAllListeners()
        activity.animator?.cancel()

        activity.findViewById<RewardMachineView>(R.id.reward_machine).enterListener =
                GifticonEnterTrigger(activity)
        activity.findViewById<RewardMachineView>(R.id.reward_machine).finishListener =
                GifticonRevealAction(activity)

        val set = AnimatorSet()

        // Each fade starts from the view's current alpha, so a half-faded view continues from
        // where it is.
        val rw = ObjectAnimator.ofFloat(
                activity.findViewById<RewardWaveView>(R.id.reward_wave),
                View.ALPHA,
                activity.findViewById<RewardWaveView>(R.id.reward_wave).alpha,
                0f).apply {
            duration = 200
        }

        val cm = ObjectAnimator.ofFloat(
                activity.findViewById<RelativeLayout>(R.id.container_machine),
                View.ALPHA,
                activity.findViewById<RelativeLayout>(R.id.container_machine).alpha,
                1f).apply {
            // The container and the machine start 100 ms in and last 200 ms, so the whole set ends
            // after 300 ms. The wave finishes at 200 ms.
            startDelay = 100
            duration = 200
        }

        val rm = ObjectAnimator.ofFloat(
                activity.findViewById<RewardMachineView>(R.id.reward_machine),
                View.ALPHA,
                activity.findViewById<RewardMachineView>(R.id.reward_machine).alpha,
                1f).apply {
            startDelay = 100
            duration = 200
        }

        set.playTogether(rw, cm, rm)
        set.addListener(GifticonEnterAnimListener(activity))
        set.start()

        activity.animator = set
    }
}
