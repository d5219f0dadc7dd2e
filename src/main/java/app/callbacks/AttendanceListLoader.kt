/*
 * Rebuilds an attendance adapter from one response in a fixed view-type order. It clears the
 * adapter, then adds a header row holding the whole response (1000) and one row per attendance
 * entry (2000). It ends with a row carrying the alarm key (3000) and two rows with no item (4000,
 * 5000).
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kotlin.jvm.internal.Lambda
import kr.alreto.app.activity.AttendanceActivity
import kr.alreto.app.response.AttendanceResponse
import app.prefs.AppPrefs

class AttendanceListLoader(
    val response: AttendanceResponse,
    val activity: AttendanceActivity
) : Lambda<Unit>(1), Function1<DiffListAdapter, Unit> {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(item = response, viewType = 1000)

        response.list?.forEach { attendance ->
            adapter.insertItem(item = attendance, viewType = 2000)
            // Saves the local attendance flag for each entry marked both today and checked. A null
            // list skips this step entirely.
            if (attendance.today && attendance.check) {
                AppPrefs.getInstance(activity).saveAttendanceCheck()
            }
        }

        // A null alarm key becomes an empty string, so this row is always inserted.
        adapter.insertItem(item = response.alarmKey ?: "", viewType = 3000)
        adapter.insertItem(viewType = 4000)
        adapter.insertItem(viewType = 5000)
    }
}
