package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import kr.alreto.app.R
import kr.alreto.app.activity.PointRankActivity
import kr.alreto.app.response.PointRankResponse
import retrofit2.Call

/**
 * Loads point ranking data for the ranking screen. Completion stops the pull-to-refresh spinner
 * after both success and failure.
 */
class PointRankCallback(private val activity: PointRankActivity) : ApiRequest<PointRankResponse>(activity) {
    override fun complete(success: Boolean, code: Int) {
        super.complete(success, code)

        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                .isRefreshing = false
    }
    override fun success(response: PointRankResponse, attempt: Int): Boolean {
        // The detail is stored before setRankType runs, and the rank type is applied again with
        // its current value instead of being changed.
        activity.detail = response.detail
        activity.setRankType(activity.rankType)

        return false
    }
    override fun ApiService.request(attempt: Int): Call<PointRankResponse> {
        return this.getPointRank()
    }
}
