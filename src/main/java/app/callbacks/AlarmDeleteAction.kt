/*
 * Routes an option index from an alarm item's menu: 0 logs a delete click and sends an
 * AlarmDeleteRequest for that alarm, 1 only logs an off-setting click, and any other index does
 * nothing.
 */
package app.callbacks

import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse

class AlarmDeleteAction(
    private val controller: AlarmListAdapter,
    private val holder: AlarmListAdapter.AlarmItemHolder,
    private val alarm: AlarmListResponse.Alarm,
    private val activity: AlarmListActivity
) : (Int) -> Unit {
    
    override fun invoke(i: Int) {
        if (i == 0) {
            controller.logEvent("NOTIFICATION_DELETE_BUTTON_CLICK", holder.currentPosition, alarm)
            AlarmDeleteRequest(alarm, holder, activity).execute()
        } else if (i == 1) {
            controller.logEvent("NOTIFICATION_OFF_SET_CLICK", holder.currentPosition, alarm)
        }
    }
}
