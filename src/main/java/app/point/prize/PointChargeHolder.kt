/*
 * Binds the point-charge menu row. It shows a top spacer only on the first row and wires five menu
 * containers to PointMallMenuClick with indices 0 to 4. runIfAvailable passes an action through
 * the owning PointAdapter's two checks and records the request time before it runs the action.
 */
package app.point.prize

import android.view.View
import android.widget.LinearLayout
import kr.alreto.app.R
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import point.PointAdapter

class PointChargeHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_point_prize_charge) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)
        itemView.findViewById<View>(R.id.v_if_first_item).apply {
            // Only position 0 shows the spacer; every other position collapses it with GONE.
            visibility = if (position == 0) View.VISIBLE else View.GONE
        }
        itemView.findViewById<LinearLayout>(R.id.container_attendance).setOnClickListener(PointMallMenuClick(this, 0))
        itemView.findViewById<LinearLayout>(R.id.container_invitation).setOnClickListener(PointMallMenuClick(this, 1))
        itemView.findViewById<LinearLayout>(R.id.container_mission).setOnClickListener(PointMallMenuClick(this, 2))
        itemView.findViewById<LinearLayout>(R.id.container_poll_list).setOnClickListener(PointMallMenuClick(this, 3))
        itemView.findViewById<LinearLayout>(R.id.container_exchange).setOnClickListener(PointMallMenuClick(this, 4))
    }

    /** Runs the action only if the adapter lets it through. */
    fun runIfAvailable(action: () -> Unit): Boolean {
        (adapter as PointAdapter).let {
            // The adapter must be a PointAdapter. Both checks must pass, or the method returns
            // false without running anything. The time is marked before the action, so a later
            // call already sees this request.
            if (it.isRequestAllowed() && it.canRunNow(action)) {
                it.markRequestTime()
                action()
                return true
            }
        }
        return false
    }

} // class PointChargeHolder
