/*
 * Shows or hides a FAQ state view, with animation, based on the list's position.
 */
package app.callbacks

import app.launch.ViewAnimationToggler
import kr.alreto.app.R
import android.app.Activity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class FaqEmptyStateUpdater(private val faqState: ViewAnimationToggler,
                           private val activity: Activity) : Function1<Int, Unit> {

    /**
     * The Int argument is ignored. The view is shown only when completelyStartItem is above 0.
     */
    override fun invoke(value: Int) {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)

        faqState.setVisibleAnimated(rv.completelyStartItem > 0)
    }
}
