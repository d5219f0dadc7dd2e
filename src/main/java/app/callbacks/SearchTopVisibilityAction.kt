/*
 * Shows the animated view through listState only when the recycler view's completelyStartItem is
 * above 0. The Int argument is ignored.
 */
package app.callbacks

import app.launch.ViewAnimationToggler
import kr.alreto.app.R
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class SearchTopVisibilityAction(
    private val listState: ViewAnimationToggler,
    private val activity: SearchActivity
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        listState.setVisibleAnimated(
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).completelyStartItem > 0
        )
    }
}
