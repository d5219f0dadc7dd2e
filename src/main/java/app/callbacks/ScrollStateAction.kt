/*
 * On each callback, it tells the toggler whether the first completely visible item of the recycler
 * view is past position 0. The value passed to the callback is ignored, and the position is read
 * from the list itself.
 */
package app.callbacks

import app.launch.ViewAnimationToggler
import kr.alreto.app.R
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class ScrollStateAction(
    private val stateHolder: ViewAnimationToggler,
    private val activity: KeywordDetailActivity
) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        stateHolder.setVisibleAnimated(
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).getCompletelyStartItem() > 0
        )
    }
}
