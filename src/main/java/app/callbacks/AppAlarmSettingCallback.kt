/*
 * Sends an in-app alarm on/off change for one setting key and keeps the model and the switch in
 * step with the server's answer. On success the new value is written into the setting and the
 * adapter redraws. On error the switch is reset to the value still stored in the setting, which
 * was never changed.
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
class AppAlarmSettingCallback(
    private val setting: AlarmSettingResponse.AlarmSetting, // 수정할 설정 정보
    private val newValue: Boolean, // 새로운 설정값
    private val holder: AlarmSettingsAdapter.AlarmSettingHolder, // adapter setting item
    context: Context,
) : ApiRequest<BaseResponse>(context) {
    /**
     * True is sent as "Y" and false as "N"; only the app-alarm field is passed.
     */
    override fun ApiService.request(n: Int): Call<BaseResponse> =
        this.setAlarmOnOff(
            setting.alarmKey,
            appAlarmYn = if (newValue) "Y" else "N",
        )

    override fun success(
        response: BaseResponse,
        n: Int
    ): Boolean {
        setting.appAlarm = newValue
        holder.adapter.notifyItemChanged(holder.currentPosition - 1)
        return false
    }

    override fun error(
        response: BaseResponse?,
        n: Int
    ) {
        super.error(response, n)
        // Success is the only place that writes appAlarm, so this restores the switch to its state
        // before the user's toggle.
        holder.itemView.findViewById<SwitchCompat>(R.id.switch_app_alarm_enable).isChecked =
            this@AppAlarmSettingCallback.setting.appAlarm
    }
}
