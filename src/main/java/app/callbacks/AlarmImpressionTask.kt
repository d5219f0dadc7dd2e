/*
 * Logs a NOTIFICATION_IMPRESSION event for one alarm, reading the holder's position when invoked
 * rather than when the task was created.
 */
package app.callbacks

import kr.alreto.app.response.AlarmListResponse

class AlarmImpressionTask(
    private val alarmList: AlarmListAdapter,
    private val item: AlarmListAdapter.AlarmItemHolder,
    private val alarm: AlarmListResponse.Alarm
) : () -> Unit {
    override fun invoke() {
        alarmList.logEvent("NOTIFICATION_IMPRESSION", item.currentPosition, alarm)
    }
}
