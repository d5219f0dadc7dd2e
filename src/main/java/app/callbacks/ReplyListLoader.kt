/*
 * Requests a page of six replies for the poll whose id is in the intent extras, ordered by the
 * given filter. On success, it passes the poll response already held by the activity, the replies,
 * and both load flags to inflateResponse.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.response.ReplyListResponse
import retrofit2.Call

class ReplyListLoader(
    private val activity: PollDetailActivity,
    private val filter: String,
    private val isFirstLoad: Boolean,
    private val isRefresh: Boolean
) : ApiRequest<ReplyListResponse>(activity) {

    override fun ApiService.request(id: Int): Call<ReplyListResponse> {
        val poll = activity.intent.getStringExtra("id")
        return getPollReplies(pollId = poll, order = filter, pageSize = 6)
    }

    override fun success(response: ReplyListResponse, id: Int): Boolean {
        // The filter is stored only on success, so a failed request keeps the previous filter on
        // the activity.
        activity.replyFilter = filter
        activity.inflateResponse(activity.response!!, response, isFirstLoad, isRefresh)
        return false
    }
}
