/*
 * Hides the reward card selection view when the animation it listens to ends. Setting it to GONE
 * means it no longer takes layout space or receives touches.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.widget.RewardCardSelectView

internal class RewardCardHideListener(private val activity: PointMallEnterActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<RewardCardSelectView>(R.id.reward_card_select).visibility = View.GONE
    }
}
