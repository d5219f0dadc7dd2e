package kr.alreto.app.activity

import app.dialog.TableDialog
import app.binding.html.AppUtils

class WeatherDetailRefreshAction(
    private val holder: TableDialog,
    private val activity: WeatherDetailActivity,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Refreshes only when a user is signed in, and otherwise the callback never runs.
        if (AppUtils.getSingleton(holder.context).user != null) {
            activity.refreshWeather(callback)
        }
    }
}
