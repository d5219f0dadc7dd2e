/*
 * When the hide animation ends, forces the reply list fully transparent and hides it. This way it
 * does not stay visible at whatever alpha the last animated frame left it.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity

class CysaBexHideListener(
    private val activity: PollDetailActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        activity.findViewById<LinearLayout>(R.id.container_reply).alpha = 0f
        activity.findViewById<LinearLayout>(R.id.container_reply).setVisible(false)
    }
}
