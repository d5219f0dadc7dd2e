/*
 * Moves and slightly enlarges one card of a RewardCardSelectView on each frame of a Float
 * animator. The left card shifts by +scale and the right by -scale, so with a positive scale both
 * move inward.
 */
package app.widget.anim

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.widget.RewardCardSelectView

/**
 * Modes 0 and 1 move the left card, other modes the right one; modes 0 and 2 run forward, the others in reverse.
 */
class RewardCardScaleUpdater(val view: RewardCardSelectView, val scale: Float, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        view.apply {
            // Reverse modes use 1 minus the animated value, so 0.3 becomes 0.7 and the card
            // travels back toward its resting position.
            val value = when (mode) {
                0, 2 -> animation?.animatedValue as Float
                else -> 1 - (animation?.animatedValue as Float)
            }
            when (mode) {
                0, 1 -> {
                    // If contentView is null or the card id is missing, the safe calls skip the
                    // update silently.
                    contentView?.findViewById<RelativeLayout>(R.id.container_card_left)?.translationX = scale * value
                    // Grows the card by at most 5%, so a value of 1 gives a scale of 1.05.
                    contentView?.findViewById<RelativeLayout>(R.id.container_card_left)?.scaleX = 1 + (0.05f * value)
                    contentView?.findViewById<RelativeLayout>(R.id.container_card_left)?.scaleY = 1 + (0.05f * value)
                }
                else -> {
                    // Mirrors the left-card offset, so a value of 1 and a scale of 40 give -40.
                    contentView?.findViewById<RelativeLayout>(R.id.container_card_right)?.translationX = -scale * value
                    contentView?.findViewById<RelativeLayout>(R.id.container_card_right)?.scaleX = 1 + (0.05f * value)
                    contentView?.findViewById<RelativeLayout>(R.id.container_card_right)?.scaleY = 1 + (0.05f * value)
                }
            }
        }
    }
}
