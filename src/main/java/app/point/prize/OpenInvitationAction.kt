/*
 * Starts InvitationActivity from the holder's context when invoked, so it can serve as a callback.
 */
package app.point.prize

import android.content.Intent
import kr.alreto.app.activity.InvitationActivity

class OpenInvitationAction(val holder: PointChargeHolder) : () -> Unit {

    override fun invoke() {
        holder.itemContext.startActivity(Intent(holder.itemContext, InvitationActivity::class.java))
    }

} // class OpenInvitationAction
