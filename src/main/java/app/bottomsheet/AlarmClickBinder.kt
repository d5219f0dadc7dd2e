/*
 * Gives each holder's item view a click listener built from the host view, the which-callback, the
 * recycler view and the alarm. Each call replaces any click listener the view already had.
 */
package app.bottomsheet

import adapter.holder.ItemHolder
import android.view.View
import app.callbacks.ItemClickListener
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class AlarmClickBinder(
    private val view: View,
    private val listener: (which: Int) -> Unit,
    private val recyclerView: AdvancedRecyclerView,
    private val alarm: AlarmListResponse.Alarm
) : (ItemHolder<*>) -> Unit {

    override fun invoke(holder: ItemHolder<*>) {
        holder.itemView.setOnClickListener(ItemClickListener(view, listener, recyclerView, alarm))
    }
}
