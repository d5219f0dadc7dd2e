/*
 * Binds one attendance row. It shows or hides the row's divider from the previous row's view type
 * and attaches a click listener built from this holder, the item and its position.
 */
package app.attendance

import android.view.View
import android.widget.RelativeLayout
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Attendance

internal open class AttendanceViewHolder(
    adapter: DiffListAdapter
) : BindingHolder<Attendance>(adapter, R.layout.holder_attendance) {

    override fun bind(item: Attendance, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        // The divider shows only when the previous row is also an attendance row (view type 2000)
        itemView.findViewById<View>(R.id.v_divider).visibility =
            if (adapter.getItemViewType(position - 1) == 2000) {
                View.VISIBLE
            } else {
                View.GONE
            }

        itemView.findViewById<RelativeLayout>(R.id.container_attendance)
            .setOnClickListener(ItemClickListener(this, item, position))
    }
}
