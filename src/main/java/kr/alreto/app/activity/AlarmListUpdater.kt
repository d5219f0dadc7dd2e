/*
 * Rebuilds the list for the first alarm page. It clears the adapter, then adds the alarms as 2000
 * rows followed by one 3000 row, or adds a single 2010 row when alarmCount is zero.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.AlarmListResponse

/**
 * 교체
 */
class AlarmListUpdater(val alarmCount: Int, val response: AlarmListResponse) : (DiffListAdapter) -> Unit {

    override fun invoke(outer: DiffListAdapter) {
        outer.clear()

        if (alarmCount > 0) {
            outer.insertItems(items = response.list, viewType = 2000)
            outer.insertItem(viewType = 3000)
        } else {
            /**
             * 알림이 없는 경우
             */
            outer.insertItem(viewType = 2010)
        }
    }

}
