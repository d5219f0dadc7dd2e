package app.callbacks

import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.BaseResponse
import ma.a_2

/**
 * Deletes one alarm, then refreshes the list holding it.
 */
class AlarmDeleteRequest(
    private val alarm: AlarmListResponse.Alarm,
    private val holder: AlarmListController.AlarmItemHolder,
    activity: AlarmListActivity
) : ApiRequest<BaseResponse>(activity) {

    override fun request(service: ApiService, page: Int): a_2<BaseResponse> {
        // The server identifies the alarm by both its sequence and its push id.
        return service.deleteAlarm(alarm.sequence, alarm.pushId)
    }

    override fun success(response: BaseResponse, requestId: Int): Boolean {
        AppUtils.showToastWithDefaults(context, "알림이 삭제되었어요")
        // Updates the adapter with a predicate built from the deleted alarm; runs only after the
        // server confirms deletion.
        holder.adapter.update(predicate = DueDateHolder(alarm))
        return false
    }
}
