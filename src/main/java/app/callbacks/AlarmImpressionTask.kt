package app.callbacks

import kr.alreto.app.response.AlarmListResponse

class AlarmImpressionTask(
    private val alarmList: AlarmListController,
    private val item: AlarmListController.AlarmItemHolder,
    private val alarm: AlarmListResponse.Alarm
) : () -> Unit {
    /**
     * Uses the holder's adapter position at the moment this runs.
     */
    override fun invoke() {
        alarmList.logAlarmEvent("NOTIFICATION_IMPRESSION", item.position(), alarm)
    }
}
