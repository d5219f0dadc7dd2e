/*
 * Sends the invitation notice update for noticeId, then saves that id in preferences under the
 * cached invitation notice key.
 */
package app.popup

import app.prefs.AppPrefs
import app.util.putPref

class CacheInvitationNoticeAction(private val host: MetaResponseAwaitWorker, private val noticeId: String?) : () -> Unit {
    override fun invoke() {
        InvitationSuccessRequest(noticeId, host.context).execute()
        AppPrefs.getInstance(host.context).context.putPref("cached_invitation_success_notice_id", noticeId)
    }
}
