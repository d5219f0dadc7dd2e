/*
 * Sends a mark-read request for one alarm. On success it sets the alarm's local read flag, redraws
 * that row, and shows the server's message as a toast when there is one.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import app.util.showToast
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.BaseResponse
import retrofit2.Call

class AlarmReadAction(
    private val alarm: AlarmListResponse.Alarm,
    private val holder: AlarmListAdapter.AlarmItemHolder,
    activity: AlarmListActivity,
) : ApiRequest<BaseResponse>(activity, false) {
    override fun ApiService.request(n: Int): Call<BaseResponse> =
        this.markAlarmRead(
            alarm.sequence,
            alarm.pushId,
            alarm.landingType,
        )

    override fun success(
        response: BaseResponse,
        n: Int
    ): Boolean {
        // Only an unread alarm causes a row refresh, so a repeated success on an already-read
        // alarm leaves the list untouched.
        if (!alarm.read) {
            // 읽음처리 업데이트
            alarm.read = true
            holder.adapter.notifyItemChanged(holder.currentPosition)
        }
        // 피드백 표시 (toast)
        response.message?.let {
            // A null or empty message shows no toast.
            if (it.isNotEmpty()) {
                context.showToast(response.message)
            }
        }
        return false
    }
}
