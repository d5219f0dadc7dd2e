/*
 * Sends a push alarm on/off change for one setting key and reconciles local state with the
 * outcome. Success stores the new value in the setting and has the adapter redraw. An error puts
 * the push switch back to the stored value, which only success updates, so the switch returns to
 * its state before the toggle.
 */
package app.callbacks

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import api.ApiRequest
import api.ApiService
import kr.alreto.app.R
import kr.alreto.app.response.AlarmSettingResponse
import kr.alreto.app.response.BaseResponse
import retrofit2.Call

/**
 * 푸시,앱 알림설정 변경 결과 처리를 위한 콜백
 */
class PushAlarmSettingCallback(
    private val setting: AlarmSettingResponse.AlarmSetting, // 수정할 설정 정보
    private val newValue: Boolean, // 새로운 설정값
    private val holder: AlarmSettingsAdapter.AlarmSettingHolder, // adapter setting item
    context: Context,
) : ApiRequest<BaseResponse>(context) {
    /**
     * Only the push field is sent, as "Y" for true and "N" for false.
     */
    override fun ApiService.request(n: Int): Call<BaseResponse> =
        this.setAlarmOnOff(
            setting.alarmKey,
            pushAlarmYn = if (newValue) "Y" else "N",
        )

    override fun success(
        response: BaseResponse,
        n: Int
    ): Boolean {
        setting.pushAlarm = newValue
        holder.adapter.notifyItemChanged(holder.currentPosition - 1)
        return false
    }

    override fun error(
        response: BaseResponse?,
        n: Int
    ) {
        super.error(response, n)
        holder.itemView.findViewById<SwitchCompat>(R.id.switch_push_alarm_enable).isChecked =
            this@PushAlarmSettingCallback.setting.pushAlarm
    }
}
