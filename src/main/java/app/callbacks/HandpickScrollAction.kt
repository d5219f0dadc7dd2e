/*
 * On each scroll update, shows the toggled view with animation once the first completely visible
 * item is past index 0, and hides it when the list is back at the top. The scroll value itself is
 * unused.
 */
package app.callbacks

import app.launch.ViewAnimationToggler
import kr.alreto.app.R
import kr.alreto.app.activity.HandpickMoreActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class HandpickScrollAction(
    private val callback: ViewAnimationToggler,
    private val activity: HandpickMoreActivity
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback.setVisibleAnimated(
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .getCompletelyStartItem() > 0
        )
    }
}
