/*
 * Binds a Weather row, stretches it past the list's side padding and, when the status bar is
 * translucent, sizes v_status_bar to the status bar height.
 */
package app.weather.detail

import android.view.ViewGroup
import app.util.getStatusBarHeight
import kotlinx.android.synthetic.main.holder_weather_detail_location.view.*
import kr.alreto.app.R
import kr.alreto.app.item.Weather
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.util.ViewUtils.isTranslucentStatusBar

open class LocationHolder(adapter: DiffListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_weather_detail_location) {

    init {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The adapter must already be attached to a RecyclerView, or !! throws.
            leftMargin = -adapter.recyclerView!!.paddingLeft
            rightMargin = -adapter.recyclerView!!.paddingRight
        }
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        val data = item as Weather

        super.bind(data, position, payloads)

        if (isTranslucentStatusBar(itemContext)) {
            // Otherwise the spacer keeps whatever height it already had.
            itemView.v_status_bar.layoutParams.height = itemContext.getStatusBarHeight()
        }
    }

}
