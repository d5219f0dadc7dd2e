/*
 * Handles a tap on one alarm row. It logs a click event with the row's current position and runs
 * the read action. It then starts the reward task when the alarm has an unclaimed positive reward,
 * and routes by landingType. Each route opens another screen, runs a birth check with the row's
 * context, or, for MY_PAGE, returns a result to the caller and closes the list screen.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.activity.AttendanceActivity
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.activity.PrizeHistoryActivity
import kr.alreto.app.response.AlarmListResponse

class AlarmListActionHandler(
    private val owner: AlarmListAdapter,
    private val tracker: AlarmListAdapter.AlarmItemHolder,
    private val alarm: AlarmListResponse.Alarm,
    private val activity: AlarmListActivity
) : Function0<Unit> {
    override fun invoke() {
        owner.logEvent("NOTIFICATION_CLICK", tracker.currentPosition, alarm)

        AlarmReadAction(alarm, tracker, activity).execute()

        // A null rewardPoint makes the !! throw, and a non-numeric one fails toInt. Both are
        // caught and count as 0, so "50" gives 50 and null gives 0.
        val rewardPoint = try {
            alarm.rewardPoint!!.toInt()
        } catch (e: Throwable) {
            0
        }
        // Runs only for a positive amount on an alarm whose reward flag is still false.
        if (rewardPoint > 0 && !alarm.reward) {
            AlarmRewardTask(alarm, activity).execute()
        }

        // A landingType that matches none of these values leaves the screen as it is after the
        // read and reward steps.
        when (alarm.landingType) {
            "ARTICLE" -> {
                alarm.article?.show(activity)
            }
            "POLL" -> {
                // The poll's own id wins over landingId; when both are null or empty, no screen
                // opens.
                val pid = alarm.poll?.pollId ?: alarm.landingId
                if (!pid.isNullOrEmpty()) {
                    activity.startActivity(Intent(activity, PollDetailActivity::class.java)
                        .putExtra("id", pid)
                        .putExtra("myReplyLayer", alarm.poll?.myReplyLayer ?: false)
                    )
                }
            }
            "BIRTH" -> {
                BirthCheckTask(activity, tracker.itemContext).execute()
            }
            "ATTENDANCE" -> {
                activity.startActivity(Intent(activity, AttendanceActivity::class.java))
            }
            "PRIZE" -> {
                val prizeId = alarm.prize?.prizeId ?: alarm.landingId
                if (!prizeId.isNullOrEmpty()) {
                    activity.startActivity(Intent(activity, PrizeEnterActivity::class.java)
                        .putExtra("prize_id", prizeId)
                    )
                }
            }
            "MISSION" -> {
                activity.startActivity(Intent(activity, MissionActivity::class.java))
            }
            "PRIZE_HISTORY" -> {
                activity.startActivity(Intent(activity, PrizeHistoryActivity::class.java))
            }
            "MY_PAGE" -> {
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("landingType", alarm.landingType)
                })
                activity.finish()
            }
        }
    }
}
