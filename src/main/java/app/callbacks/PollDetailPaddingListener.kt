/*
 * Animator listener used when the poll confirm bar shows. The confirm container becomes visible as
 * the animation starts. When it ends, the list's bottom padding becomes the back container's
 * layout width plus the confirm container's layout height, for example 120 + 160 = 280.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.util.ViewUtils

class PollDetailPaddingListener(val activity: PollDetailActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        super.onAnimationStart(animator)
        // Shown at the start so the container is visible while it animates.
        activity.findViewById<RelativeLayout>(R.id.container_confirm).let { ViewUtils.setVisible(it, true) }
    }

    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).let { view ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight,
                activity.findViewById<RelativeLayout>(R.id.container_back).layoutParams.width +
                activity.findViewById<RelativeLayout>(R.id.container_confirm).layoutParams.height)
        }
    }
}
