/*
 * Alarm settings, each with Y/N string flags read case-insensitively as Booleans and a label
 * summary derived from them. pushSend is read-only; the other four flags can be written back as
 * "Y" or "N".
 */
package kr.alreto.app.response

class AlarmSettingResponse : BaseResponse() {
    var list: ArrayList<AlarmSetting>? = null

    class AlarmSetting {
        var label: String? = null
        var alarmKey: String? = null
        var loginRequiredYn: String? = null
        var appAlarmYn: String? = null
        var pushAlarmYn: String? = null
        var appSendYn: String? = null
        var pushSendYn: String? = null

        val description: String
            get() {
                // A channel counts only when both its send flag and its alarm flag are true. Push
                // plus app is checked first, then push, then app, else 해제. Example: pushSend Y,
                // pushAlarm N, appSend Y, appAlarm Y gives 앱 내 알림.
                return when {
                    pushSend && pushAlarm && appSend && appAlarm -> "앱 내 알림, 푸시 알림"
                    pushSend && pushAlarm -> "푸시 알림"
                    appSend && appAlarm -> "앱 내 알림"
                    else -> "해제"
                }
            }

        var loginRequired: Boolean
            get() = loginRequiredYn?.toUpperCase() == "Y"
            set(value) {
                loginRequiredYn = if (value) "Y" else "N"
            }

        var appAlarm: Boolean
            get() = appAlarmYn?.toUpperCase() == "Y"
            set(value) {
                appAlarmYn = if (value) "Y" else "N"
            }

        var pushAlarm: Boolean
            get() = pushAlarmYn?.toUpperCase() == "Y"
            set(value) {
                pushAlarmYn = if (value) "Y" else "N"
            }

        var appSend: Boolean
            get() = appSendYn?.toUpperCase() == "Y"
            set(value) {
                appSendYn = if (value) "Y" else "N"
            }

        val pushSend: Boolean
            get() = pushSendYn?.toUpperCase() == "Y"
    }
}
