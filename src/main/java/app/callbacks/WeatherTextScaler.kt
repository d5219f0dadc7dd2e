/*
 * Scales the location name in the weather detail header as the list scrolls. It takes an offset,
 * divides it by the header view's height, and sets tv_dnm's pixel size between the size_16dp and
 * size_28dp dimensions. Once the header has scrolled fully away, that text is hidden and
 * container_dnm is shown instead. Nothing happens while the adapter has no locationHolder.
 */
package app.callbacks

import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.WeatherDetailActivity
import app.weather.detail.WeatherDetailAdapter
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class WeatherTextScaler(
    val activity: WeatherDetailActivity,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        val offset = p1

        val adapter = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter as WeatherDetailAdapter
        adapter.locationHolder?.let { holder ->

            val textSizeMin = holder.itemContext.resources.getDimension(R.dimen.size_16dp)
            val textSizeMax = holder.itemContext.resources.getDimension(R.dimen.size_28dp)
            val textSizeInflate = textSizeMax - textSizeMin

            // Example: offset 50 on a 200 px header gives 0.25, so the percentage is 0.75; with
            // dimensions of 48 and 84 px, the size is 36 × 0.75 + 48 = 75 px.
            val textSize = offset.toFloat() / holder.itemView.findViewById<View>(R.id.v_header).layoutParams.height
            val textSizePercentage = 1 - textSize

            holder.itemView.findViewById<DefaultTextView>(R.id.tv_dnm).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSizeInflate * textSizePercentage + textSizeMin)
            // At an offset of at least the header height, the percentage is zero or below, so the
            // name is hidden and container_dnm becomes visible.
            holder.itemView.findViewById<DefaultTextView>(R.id.tv_dnm).setVisible(textSizePercentage > 0)

            (holder.itemContext as WeatherDetailActivity).findViewById<RelativeLayout>(R.id.container_dnm).setVisible(textSizePercentage <= 0)
        }
    }
}
