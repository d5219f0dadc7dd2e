/*
 * Requests a share of the poll shown in a PollDetailActivity. On success it sets the current
 * result's sharePoint to "0" and launches a PollDetailRefreshTask for the adapter and holder on
 * the main dispatcher.
 */
package app.callbacks

import android.content.Context
import api.ApiRequest
import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.response.BaseResponse
import retrofit2.Call

class PollDetailCallback(
    private val activity: PollDetailActivity,
    private val parent: PollDetailAdapter,
    private val listener: PollShareHolder,
    context: Context,
) : ApiRequest<BaseResponse>(context) {
    override fun ApiService.request(httpStatus: Int): Call<BaseResponse> {
        // The poll id comes from the activity's current response, so a missing response or detail
        // sends a null id.
        val pollId = activity.response?.detail?.pollId
        return sharePoll(pollId)
    }

    override fun success(response: BaseResponse, httpStatus: Int): Boolean {
        val result = activity.response?.result
        result?.sharePoint = "0"
        activity.launch(Dispatchers.Main) { PollDetailRefreshTask(parent, listener).run() }
        return false
    }
}
