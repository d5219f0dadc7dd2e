package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import kr.alreto.app.R
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.response.MissionResponse
import retrofit2.Call

/**
 * Loads the mission list into MissionActivity and rebuilds it under the current filter
 * (AVAILABLE the first time).
 */
class MissionLoadTask(private val activity: MissionActivity) : ApiRequest<MissionResponse>(activity) {

    override fun ApiService.request(requestId: Int): Call<MissionResponse> {
        return getMissionList()
    }

    override fun success(value: MissionResponse, requestId: Int): Boolean {
        activity.response = value
        val filter = activity.filter ?: MissionActivity.MissionFilter.AVAILABLE
        // Cleared so that selectFilter rebuilds the list even when the filter is unchanged.
        activity.filter = null
        activity.selectFilter(filter)
        return false
    }

    override fun complete(success: Boolean, requestId: Int) {
        super.complete(success, requestId)
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }
}
