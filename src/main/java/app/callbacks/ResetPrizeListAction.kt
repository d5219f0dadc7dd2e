/*
 * Returns the prize screen to its idle state. It clears the share and request flags, sets isBusy
 * back to false and rebinds every list row. getAndSet's returned value is ignored.
 */
package app.callbacks

import kr.alreto.app.R
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class ResetPrizeListAction(private val activity: PrizeEnterActivity) : () -> Unit {
    override fun invoke() {
        activity.isShareEnabled = false
        activity.isRequested = false
        activity.isBusy.getAndSet(false)
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }
}
