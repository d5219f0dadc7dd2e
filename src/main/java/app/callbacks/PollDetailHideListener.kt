/*
 * Animator listener used when the poll confirm bar hides. When the animation ends, it hides the
 * confirm container and sets the list's bottom padding to the back container's layout width.
 * Unlike PollDetailPaddingListener, it adds no confirm height.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.util.ViewUtils

class PollDetailHideListener(val activity: PollDetailActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        activity.findViewById<RelativeLayout>(R.id.container_confirm).let { ViewUtils.setVisible(it, false) }
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).let { view ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight,
                activity.findViewById<RelativeLayout>(R.id.container_back).layoutParams.width)
        }
    }
}
