/*
 * Drives the reply editor transition on the CysaBex list screen from a ValueAnimator's float
 * value. Each frame sets the dim view's alpha, the reply container's alpha and vertical offset,
 * and the editor's inner alpha and slide. Kind 0 works on the reversed value, 1 minus the animated
 * value; any other kind uses the value directly. The offset scales both slides.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexListActivity

class ReplyEditorAnimationListener(private val activity: CysaBexListActivity, private val offset: Float, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind) {
            0 -> {
                val value : Float = animation.animatedValue as Float

                val reverse = (1f - value)
                // With an animated value of 0.25, reverse is 0.75, giving dim alpha 0.54, reply
                // alpha -0.5, inner editor alpha 0.5, editor shifted by 0.25 × offset and reply
                // shifted by -0.75 × offset.
                activity.findViewById<View>(R.id.v_reply_dim).alpha = 0.72f * reverse
                activity.findViewById<LinearLayout>(R.id.container_reply).alpha = 1f - reverse * 2f
                activity.findViewById<LinearLayout>(R.id.container_reply).translationY = 1f - reverse * 2f

                activity.findViewById<LinearLayout>(R.id.container_reply_editor_inside).alpha = (reverse - 0.5f) * 2f
                activity.findViewById<RelativeLayout>(R.id.container_reply_editor).translationY = (1f - reverse) * offset
                activity.findViewById<LinearLayout>(R.id.container_reply).translationY = -offset * reverse
            }

            else -> {
                val value : Float = animation.animatedValue as Float
                // At a value of 1 the dim reaches 0.72, the inner editor is fully opaque, the
                // editor sits at offset 0 and the reply container is shifted up by the full
                // offset.
                activity.findViewById<View>(R.id.v_reply_dim).alpha = 0.72f * value
                activity.findViewById<LinearLayout>(R.id.container_reply).alpha = 1f - value * 2f
                activity.findViewById<LinearLayout>(R.id.container_reply_editor_inside).alpha = (value - 0.5f) * 2f
                activity.findViewById<RelativeLayout>(R.id.container_reply_editor).translationY = (1f - value) * offset
                activity.findViewById<LinearLayout>(R.id.container_reply).translationY = -offset * value
            }
        }
    }
}
