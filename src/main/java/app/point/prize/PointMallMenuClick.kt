package app.point.prize

import android.content.Intent
import android.view.View
import kr.alreto.app.activity.PollListActivity

/**
 * The earn-points shortcuts of PointChargeHolder, in layout order: 0 attendance, 1 invitation,
 * 2 mission, 3 poll list, 4 exchange. The screen opens only when the holder's adapter lets the
 * click through.
 */
class PointMallMenuClick(private val holder: PointChargeHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.runIfAvailable(
            when (kind) {
                0 -> OpenAttendanceAction(holder)
                1 -> OpenInvitationAction(holder)
                2 -> OpenMissionAction(holder)
                3 -> { { holder.itemContext.startActivity(Intent(holder.itemContext, PollListActivity::class.java)) } }
                else -> OpenExchangeAction(holder)
            }
        )
    }
}
