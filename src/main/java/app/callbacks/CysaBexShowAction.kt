/*
 * Fades the reply container in and slides it up on a poll detail screen. It does nothing when
 * animation is off or the container is already visible. Both animators are set up for 200 ms and
 * played together.
 */
package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity

class CysaBexShowAction(private val animate: Boolean, private val activity: PollDetailActivity) : () -> Unit {
    override fun invoke() {
        if(!animate) {
            return
        }

        activity.findViewById<LinearLayout>(R.id.container_reply).let { replyContainer ->
            if (ViewUtils.isVisible(replyContainer)) {
                return@let
            }

            replyContainer.alpha = 0f
            // The starting offset equals the layout height, so a container 120 px tall starts 120
            // px below its resting place and moves up to 0.
            replyContainer.translationY = replyContainer.layoutParams.height.toFloat()

            // The container is made visible only after the zero alpha and offset are set, so the
            // start state is what appears first.
            ViewUtils.setVisible(replyContainer, true)

            val animatorSet = AnimatorSet()
            val showFromTop = ObjectAnimator.ofFloat(replyContainer, View.ALPHA, replyContainer.alpha, 1f)
            AnimatorUtils.setupAnimator(showFromTop, 200)
            val showFromBottom = ObjectAnimator.ofFloat(replyContainer, View.TRANSLATION_Y, replyContainer.translationY, 0f)
            AnimatorUtils.setupAnimator(showFromBottom, 200)

            animatorSet.playTogether(showFromTop, showFromBottom)
            animatorSet.start()
        }
    }
}
