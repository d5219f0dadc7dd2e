package app.callbacks

import api.ApiRequest
import api.ApiService
import app.common.showToastText
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.BaseResponse
import ma.a_2

class AlarmReadAction(
    private val alarm: AlarmListResponse.Alarm,
    private val holder: AlarmListController.AlarmItemHolder,
    activity: AlarmListActivity,
) : ApiRequest(activity, false) {
    override fun request(
        api: ApiService,
        n: Int
    ): a_2<BaseResponse> =
        api.readAlarm(
            alarm.sequence,
            alarm.pushId,
            alarm.landingType,
        )

    override fun success(
        response: BaseResponse,
        n: Int
    ): Boolean {
        // The row is refreshed only when the read state actually changes. This row uses
        // holder.position() without an offset.
        if (!alarm.read) {
            // 읽음처리 업데이트
            alarm.read = true
            holder.adapter.refreshItem(holder.position())
        }
        // 피드백 표시 (toast)
        response.getMessage()?.let {
            // The server message is shown only when it is non-empty.
            if (it.isNotEmpty()) {
                context.showToastText(response.getMessage())
            }
        }
        return false
    }
}
