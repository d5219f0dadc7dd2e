/*
 * Binds the mission list header, whose two tabs reflect MissionActivity's current filter. Each
 * bind first clears both selections, because a recycled view keeps its old state, then selects the
 * tab that matches the filter and attaches a TabClickListener to each tab, with index 0 for
 * available and 1 for ended.
 */
package mission

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kotlinx.android.synthetic.main.holder_mission_header.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.MissionActivity

open class MissionHeaderHolder(adapter : DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_mission_header) {

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        itemView.container_available.isSelected = false
        itemView.container_ended.isSelected = false

        // itemContext must be a MissionActivity or this cast throws, and any other filter value
        // leaves both tabs unselected.
        when ((itemContext as MissionActivity).filter) {
            MissionActivity.MissionFilter.AVAILABLE -> itemView.container_available.isSelected = true
            MissionActivity.MissionFilter.ENDED -> itemView.container_ended.isSelected = true
            else -> Unit // no op
        }

        itemView.container_available.setOnClickListener(TabClickListener(this, 0))

        itemView.container_ended.setOnClickListener(TabClickListener(this, 1))
    }
}
