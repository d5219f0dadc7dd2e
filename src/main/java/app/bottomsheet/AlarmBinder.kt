/*
 * Fills a DiffListAdapter with the given alarm as one item, followed by two bare rows of view
 * types 1 and 2, in that order.
 */
package app.bottomsheet

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.AlarmListResponse

class AlarmBinder(private val alarm: AlarmListResponse.Alarm) : (DiffListAdapter) -> Unit {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(item = alarm)
        adapter.insertItem(viewType = 1)
        adapter.insertItem(viewType = 2)
    }
}
