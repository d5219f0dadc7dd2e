/*
 * Sends a request built from the given alarm's sequence. On success it shows any non-empty server
 * message as a toast and refreshes the AppUtils singleton.
 */
package app.launch

import android.content.Context
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.BaseResponse
import retrofit2.Call

class AlarmDeleteRequest(private val alarms: AlarmListResponse.Alarm?, context: Context) : ApiRequest<BaseResponse>(context) {

    override fun ApiService.request(page: Int): Call<BaseResponse> {
        // alarms must be non-null when the request runs, because the non-null assertion throws on
        // null.
        return rewardAlarm(alarms!!.sequence)
    }

    override fun success(response: BaseResponse, page: Int): Boolean {
        response.message?.takeIf { it.isNotEmpty() }?.let {
            AppUtils.showToast(context, it, 1)
        }

        AppUtils.getSingleton(context).refresh()

        return false
    }


}
