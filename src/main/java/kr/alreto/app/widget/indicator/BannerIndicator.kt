/*
 * A page indicator for Banner items that inflates the same layout for every item and marks the
 * active one only by the indicator view's alpha: 1 when active, 0.12 otherwise. Scroll callbacks
 * only check the item type and trigger no redraw.
 */
package kr.alreto.app.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kr.alreto.app.R
import kr.alreto.app.item.Banner

class BannerIndicator(context: Context?, attrs: AttributeSet?) : NestedScrollableView(context, attrs) {

    override fun createInactiveView(item: Any): View {
        // The cast throws ClassCastException if the items are not Banner instances.
        item as Banner
        val view = View.inflate(context, R.layout.inflate_banner_indicator, null)
        view.findViewById<View>(R.id.indicator).alpha = 0.12f
        return view
    }

    override fun createActiveView(item: Any): View {
        item as Banner
        val view = View.inflate(context, R.layout.inflate_banner_indicator, null)
        view.findViewById<View>(R.id.indicator).alpha = 1f
        return view
    }

    override fun onPositionScrolled(item: Any, position: Int, view: View, offset: Float) {
        item as Banner
    }
}
