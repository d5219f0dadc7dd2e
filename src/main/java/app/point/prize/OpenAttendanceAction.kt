/*
 * Starts AttendanceActivity from the holder's context, so it can serve as a no-argument callback.
 */
package app.point.prize

import android.content.Intent
import kr.alreto.app.activity.AttendanceActivity

class OpenAttendanceAction(val holder: PointChargeHolder) : () -> Unit {

    override fun invoke() {
        holder.itemContext.startActivity(Intent(holder.itemContext, AttendanceActivity::class.java))
    }

} // class OpenAttendanceAction
