/*
 * Calls the toggler's setVisibleAnimated, passing true only when the recycler view's
 * completelyStartItem is above 0; a value of 0 or less passes false.
 */
package app.callbacks

import app.launch.ViewAnimationToggler
import kr.alreto.app.R
import kr.alreto.app.activity.SearchMoreActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

internal class SearchMoreScrollCheck(
    val scrollListener: ViewAnimationToggler,
    val activity: SearchMoreActivity
) : (Int) -> Unit {
    
    override fun invoke(totalItemCount: Int) {
        scrollListener.setVisibleAnimated(
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).completelyStartItem > 0
        )
    }
}
