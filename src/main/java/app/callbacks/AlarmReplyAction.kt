/*
 * Removes the given alarm from a list adapter each time this callback is invoked with that
 * adapter.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.AlarmListResponse

class AlarmReplyAction(private val alarm: AlarmListResponse.Alarm) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.removeItem(alarm)
    }
}
