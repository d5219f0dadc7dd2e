/*
 * This callback opens the screen that matches a notice's landing type, passing the poll or prize
 * id when needed. It then shows the next queued dialog.
 */
package app.popup

import android.content.Intent
import app.dialog.BirthNoticeDialog
import kr.alreto.app.activity.AttendanceActivity
import kr.alreto.app.activity.InvitationActivity
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.activity.PollListActivity
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.response.MetaResponse

class NoticeLandingAction(private val notice: MetaResponse.NoticeMain.Notice, private val view: BirthNoticeDialog) : () -> Unit {
    override fun invoke() {
        // Example: landingType POLL with pollId 7 opens PollListActivity with extra id=7. An
        // unknown type gives null.
        val intent = when (notice.landingType) {
            "ATTENDANCE" -> Intent(view.context, AttendanceActivity::class.java)
            "POLL" -> Intent(view.context, PollListActivity::class.java).putExtra("id", notice.pollId)
            "PRIZE" -> Intent(view.context, PrizeEnterActivity::class.java).putExtra("prize_id", notice.prizeId)
            "INVITATION" -> Intent(view.context, InvitationActivity::class.java)
            "MISSION" -> Intent(view.context, MissionActivity::class.java)
            else -> null
        }
        intent?.let { view.context.startActivity(it) }
        // This runs even when no screen was opened, so an unknown landing type still advances the
        // queue.
        DialogQueue.run()
    }
}
