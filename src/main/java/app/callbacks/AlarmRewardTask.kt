package app.callbacks

import api.ApiRequest
import api.ApiService
import app.util.showToast
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.BaseResponse
import retrofit2.Call

/**
 * Claims the points of one alarm; the alarm counts as rewarded once the server accepts.
 */
class AlarmRewardTask(
    private val alarm: AlarmListResponse.Alarm,
    activity: AlarmListActivity
) : ApiRequest<BaseResponse>(activity) {

    override fun ApiService.request(n: Int): Call<BaseResponse> = this.rewardAlarm(alarm.sequence)

    override fun success(response: BaseResponse, n: Int): Boolean {
        alarm.reward = true
        if (!response.message.isNullOrEmpty()) {
            context.showToast(response.message)
        }
        return false
    }
}
