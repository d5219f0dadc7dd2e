/*
 * Appends a page of alarm settings to an adapter, adding each item as a type 2000 row just above
 * the final row.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.AlarmSettingResponse

class AlarmSettingAppendLambda(private val response: AlarmSettingResponse) : (DiffListAdapter) -> Unit {

    override fun invoke(adapter: DiffListAdapter) {
        // Insert before the last item (the footer)
        val insertAt = adapter.itemCount - 1
        adapter.insertItems(insertAt, response.list, 2000)
    }
}
