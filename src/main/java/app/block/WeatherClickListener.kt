package app.block

import android.view.View
import app.util.setVisible
import kotlinx.android.synthetic.main.holder_block_weather.view.*

/**
 * Clicks on the weather block: 0 the block, 1 hourly, 2 weekly and 3 nationwide open the detail
 * at that section (signed-in users only); 4, the help icon, shows the location tooltip again.
 */
class WeatherClickListener(private val holder: WeatherBlockHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type = when (kind) {
            0 -> null
            1 -> "hourly"
            2 -> "weekly"
            3 -> "nationwide"
            else -> {
                holder.itemView.container_set_location_tooltip.alpha = 1f
                holder.itemView.container_set_location_tooltip.setVisible(true)
                return
            }
        }
        WeatherBlockHolder.requireLocationAccess(holder) { holder.openWeatherDetail(type) }
    }
}
