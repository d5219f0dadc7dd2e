/*
 * Once the reply container's animation ends, leaves it fully transparent and hidden through
 * setVisible(false).
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexListActivity

class ReplyContainerHideListener(val activity: CysaBexListActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Alpha is forced to 0 at the end regardless of where the animation stopped.
        activity.findViewById<LinearLayout>(R.id.container_reply).alpha = 0f
        activity.findViewById<LinearLayout>(R.id.container_reply).setVisible(false)
    }
}
