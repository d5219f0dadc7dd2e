/*
 * Starts the point mall card draw after a points check that compares user.usablePoint with
 * gifticon.usePoint, counting a missing user or gifticon as zero. With too few points it shows a
 * dialog and hides the machine. Otherwise it hides the confetti and wave views, shows the machine
 * container and card selector, and fades the container in over 200 ms.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import app.binding.html.AppUtils
import app.dialog.TableDialog
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.widget.RewardCardSelectView
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardWaveView

class PointMallEnterAction(
    private val activity: PointMallEnterActivity
) : () -> Unit {

    override fun invoke() {
        val user = AppUtils.getSingleton(activity).user
        val usablePoint = if (user == null) 0L else user.usablePoint
        val gifticon = activity.gifticon
        val usePoint = if (gifticon == null) 0 else gifticon.usePoint
        // Example: 500 usable points against a cost of 1000 takes this branch; with no gifticon
        // the cost is 0, so any non-negative balance proceeds.
        if (usablePoint < usePoint) {
            TableDialog(activity, "포인트가 부족해요").show()
            activity.hideMachine()
        } else {
            // Listeners come off before cancel, so the previous machine animation's end callbacks
            // do not run.
            activity.machineAnimator?.removeAllListeners()
            activity.machineAnimator?.cancel()
            activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti).visibility = 8
            activity.findViewById<RewardWaveView>(R.id.reward_wave).visibility = 8
            activity.findViewById<RelativeLayout>(R.id.container_machine).visibility = 0
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select).alpha = 1f
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select).visibility = 0
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select).initAnimator()
            val machineFade = ObjectAnimator.ofFloat(activity.findViewById<RelativeLayout>(R.id.container_machine), View.ALPHA, activity.findViewById<RelativeLayout>(R.id.container_machine).alpha, 1f)
            machineFade.duration = 200
            machineFade.start()
            // Kept on the activity so the next call can cancel it.
            activity.machineAnimator = machineFade
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select)
                .enterListener = PointMallEnterTrackAction(activity)
            activity.findViewById<RewardCardSelectView>(R.id.reward_card_select)
                .finishListener = PointMallRewardAnimator(activity)
        }
    }
}
