/*
 * On animation start, puts the left card container above the right by setting left elevation to 1
 * and right to 0; it throws if contentView or either container is missing.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.widget.RewardCardSelectView

class CardElevationStartListener2(val cardView:RewardCardSelectView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        cardView.contentView?.findViewById<RelativeLayout>(R.id.container_card_left)!!.elevation = 1f
        cardView.contentView?.findViewById<RelativeLayout>(R.id.container_card_right)!!.elevation = 0f
    }
}
