package app.bottomsheet

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.AlarmListResponse

/**
 * Row order is fixed: the alarm first, then items with flags 1 and 2.
 */
class AlarmBinder(private val alarm: AlarmListResponse.Alarm) : (DiffListAdapter<Any>) -> Unit {

    override fun invoke(adapter: DiffListAdapter<Any>) {
        adapter.insertItem(item = alarm)
        adapter.insertItem(flags = 1)
        adapter.insertItem(flags = 2)
    }
}
