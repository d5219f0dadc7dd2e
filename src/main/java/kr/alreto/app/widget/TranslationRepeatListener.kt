/*
 * Repeat listener for a rain coin's fall animator: each repeat re-places the coin through action
 * and sets a start delay, and the animator stops repeating once animating is false.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class TranslationRepeatListener(
    private val action: () -> Unit,
    private val rainView: CoinRainView,
    private val index: Int
) : AnimatorListenerAdapter() {
    /**
     * The delay set below plus the initial perDelay * index always totals perDelay * (childCount -
     * 1).
     */
    private var repeatCount = 0

    override fun onAnimationRepeat(animator: Animator?) {
        super.onAnimationRepeat(animator)
        this.action.invoke()
        // Only the first repeat waits for the coins after this one.
        animator?.startDelay =
            if (repeatCount++ == 0) this.rainView.perDelay * (this.rainView.itemView!!.childCount - 1 - this.index) else 0
        if (!this.rainView.animating) {
            (animator as ObjectAnimator).repeatCount = 0
        }
    }
}
