/*
 * Maps each numeric view type of the point list to a row layout, creating ItemHolder rows for
 * headers, separator and divider and BindingHolder rows for the point entries.
 */
package app.point.adapter

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

class PointListAdapter : DiffListAdapter() {

    override fun createHolder(viewType: Int) = when (viewType) {
        1000 -> ItemHolder<Any>(this, R.layout.holder_point_list_header)
        3000 -> ItemHolder<Any>(this, R.layout.holder_point_list_header_2)
        2000 -> BindingHolder<Any>(this, R.layout.holder_point_list_my)
        2001 -> BindingHolder<Any>(this, R.layout.holder_point_list_expired)
        4000 -> BindingHolder<Any>(this, R.layout.holder_point_list)
        5000 -> ItemHolder<Any>(this, R.layout.holder_point_list_separator)
        4001 -> ItemHolder<Any>(this, R.layout.holder_point_list_divider)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }
}
