/*
 * Drives a card flip from a ValueAnimator's float value. It rotates one card container about the Y
 * axis. Once the value reaches 0.5, it swaps that card's image to the success or failure drawable,
 * and the shared BooleanRef makes sure the swap happens only once.
 */
package app.widget.anim

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.widget.RewardCardSelectView

class CardFlipUpdateListener(val cardView:RewardCardSelectView,
                                        val finish:Ref.BooleanRef,
                                        val isSuccess:Boolean,
                                        val type:Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        val ch = value >= .5f
        // Types 0 and 2 flip the left card, and any other type flips the right one.
        val isLeft = type == 0 || type == 2
        val container = cardView.contentView?.findViewById<RelativeLayout>(if (isLeft) R.id.container_card_left else R.id.container_card_right)
        container?.let {
            when {
                // At 0.4 the left card is at -72°, and at 0.6 it jumps to 72°, so the second half
                // turns back toward 0 instead of ending at -180.
                isLeft -> it.rotationY = value * -180f + (if (ch) 180f else 0f)
                else -> {
                    it.rotationY = value * 180f + (if (ch)
                        -180f
                    else
                        0f)
                }
            }
        }
        if (!finish.element && ch){
            val resId = if (isSuccess) R.drawable.img_card_success else R.drawable.img_card_fail
            cardView.contentView?.findViewById<ImageView>(if (isLeft) R.id.iv_card_left else R.id.iv_card_right)?.setImageResource(resId)
            finish.element = true
        }

    }
}
