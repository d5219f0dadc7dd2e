/*
 * Sends a delete call for one alarm through ApiRequest. On success it shows a toast and passes an
 * AlarmReplyAction, built for the same alarm, to the holder's adapter update.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.BaseResponse
import retrofit2.Call
import app.util.showToast
import app.point.prize.DueDateHolder

class AlarmDeleteRequest(
    private val alarm: AlarmListResponse.Alarm,
    private val holder: AlarmListAdapter.AlarmItemHolder,
    activity: AlarmListActivity
) : ApiRequest<BaseResponse>(activity) {

    override fun ApiService.request(page: Int): Call<BaseResponse> {
        // The alarm is identified by both its sequence and its push id.
        return this.deleteAlarm(alarm.sequence, alarm.pushId)
    }

    override fun success(response: BaseResponse, requestId: Int): Boolean {
        context.showToast("알림이 삭제되었어요")
        holder.adapter.update(block = AlarmReplyAction(alarm))
        return false
    }
}
