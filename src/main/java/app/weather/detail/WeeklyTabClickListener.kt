package app.weather.detail

import android.view.View

/**
 * Tabs of the weekly row: 0 weather, 1 fine dust.
 */
class WeeklyTabClickListener(private val holder: WeatherWeeklyHolder, private val tab: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.selectDayType(tab)
    }
}
