package app.weather.detail

import android.view.View

/**
 * Tabs of the nationwide row: 0 weather map, 1 fine-dust map, 2 morning, 3 afternoon.
 */
class TabClickListener(private val holder: WeatherNationwideHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> holder.setWeatherType("WEATHER")
            1 -> holder.setWeatherType("DUST")
            2 -> holder.selectAmPm(0)
            else -> holder.selectAmPm(1)
        }
    }
}
