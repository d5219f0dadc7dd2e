/*
 * Half a second after the animation ends, reports isSuccess to the card view's finishListener on
 * the main thread, but only if that animation is still the view's current animator.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.widget.RewardCardSelectView

class CardSelectFinishListener(val cardView:RewardCardSelectView, val isSuccess: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            if (cardView.animator == animation)
                cardView.finishListener?.invoke(isSuccess)
        }

    }
}
