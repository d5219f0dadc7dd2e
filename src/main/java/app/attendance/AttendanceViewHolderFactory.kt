/*
 * Maps each attendance list view type to its holder: 1000 header, 2000 attendance row, 3000
 * section, 4000 notice, 5000 separator. Any other type throws.
 */
package app.attendance

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

internal class AttendanceViewHolderFactory : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> =
        when (viewType) {
            2000 -> AttendanceViewHolder(this)
            5000 -> ItemHolder<Any>(this, R.layout.holder_attendance_separator)
            4000 -> ItemHolder<Any>(this, R.layout.holder_attendance_notice)
            // Mode 0 gives the text section, with the alarm layout and an alarm click.
            3000 -> SectionViewHolder(this, 0)
            1000 -> BindingHolder<Any>(this, R.layout.holder_attendance_header)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
}
