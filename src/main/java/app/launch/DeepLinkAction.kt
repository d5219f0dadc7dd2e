package app.launch

import android.content.Intent
import kr.alreto.app.activity.AttendanceActivity
import kr.alreto.app.activity.MissionActivity

/**
 * Opens the screen an "attendance" or "mission" link or push type names (either case). Other
 * values open nothing.
 */
class DeepLinkAction(private val type: String?, private val router: IntentRouter) : () -> Unit {
    override fun invoke() {
        val context = router.context
        when (type?.uppercase()) {
            "ATTENDANCE" -> context.startActivity(Intent(context, AttendanceActivity::class.java))
            "MISSION" -> context.startActivity(Intent(context, MissionActivity::class.java))
        }
    }
}
