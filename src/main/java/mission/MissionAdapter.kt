/*
 * Maps numeric view-type codes to holders for the mission list: a header, a mission row, two
 * empty-state layouts and a separator; any other code throws.
 */
package mission

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

class MissionAdapter : DiffListAdapter() {

    override fun createHolder(viewType : Int) : ItemHolder<*> {
        return when (viewType) {
            1000 -> MissionHeaderHolder(this)
            2000 -> MissionItemHolder(this)
            2001 -> ItemHolder<Any>(this, R.layout.holder_mission_empty)
            2002 -> ItemHolder<Any>(this, R.layout.holder_mission_ended_empty)
            3000 -> ItemHolder<Any>(this, R.layout.holder_attendance_separator)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
