/*
 * Appends a later page of alarms to the list as view type 2000 rows, placed just before the list's
 * last row.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

/**
 * 추가
 */
class AlarmListAppender(val activity: AlarmListActivity, val response: AlarmListResponse) : (DiffListAdapter) -> Unit {

    override fun invoke(outer: DiffListAdapter) {
        // The position is taken from the recycler view's adapter count; for example, 21 rows gives
        // position 20, so the existing last row stays after the new alarms.
        outer.insertItems(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - 1, response.list, 2000)
    }

}
