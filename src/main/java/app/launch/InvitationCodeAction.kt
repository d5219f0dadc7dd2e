package app.launch

import android.net.Uri
import app.util.putPref

/**
 * Kept as the unlink callback of an "invitation" deep link: stores the link's invitation code
 * again under "cached_invitation_code", where sign-up reads it.
 */
class InvitationCodeAction(private val uri: Uri, private val router: IntentRouter) : () -> Unit {
    override fun invoke() {
        putPref(router.context, "cached_invitation_code", uri.getQueryParameter("code"))
    }
}
