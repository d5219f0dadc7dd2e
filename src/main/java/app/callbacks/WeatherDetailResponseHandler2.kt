/*
 * Handles the nationwide weather or dust response for the detail screen and ignores it once the
 * activity is gone.
 */
package app.callbacks

import app.util.isActivityAlive
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.WeatherDetailActivity
import kr.alreto.app.response.WeatherNationResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class WeatherDetailResponseHandler2(
    private val activity: WeatherDetailActivity,
    private val category: String
) : Function2<WeatherNationResponse?, Throwable?, Unit> {
    override fun invoke(response: WeatherNationResponse?, error: Throwable?) {
        if (activity.isActivityAlive()) {
            if (error == null && response?.isSuccessful == true) {
                // The category picks the field to store; any other value stores nothing, but the
                // refresh below still runs.
                when (category) {
                    "WEATHER" -> activity.weatherNation = response
                    "DUST" -> activity.finedustNation = response
                }

                // Every adapter item is assumed to be a Pair whose first element is a numeric view
                // type. An empty or null list refreshes nothing.
                if ((response.list?.size ?: 0) > 0) {
                    // refresh every item of view type 2002
                    activity.
                        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.items?.forEachIndexed { index, item ->
                            if (((item as Pair<*, *>).first as Number).toInt() == 2002) {
                                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(index)
                            }
                        }
                }
            } else {
                // Reached on a thrown error or an unsuccessful response. The server message is
                // shown when present; otherwise the default network error appears.
                if (response?.message.isNullOrEmpty()) {
                    activity.showToast(R.string.default_network_error)
                } else {
                    activity.showToast(response?.message ?: "")
                }
            }
        }
    }
}
