/*
 * Matches the invite-code field and its clear button to whether the activity shows the invitation
 * code, and logs an analytics event when it does not.
 */
package kr.alreto.app.activity

import app.analytics.AnalyticsTracker
import android.view.View
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class SignUpInviteCodeUpdateAction(private val activity: SignUpActivity) : () -> Unit {
    override fun invoke() {
        // Does nothing once the activity is no longer alive.
        if (!activity.isActivityAlive) return

        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            ?.findViewById<View>(R.id.et_invite_code)?.apply {
                isEnabled = activity.isInvitationCodeShown()
                alpha = if (isEnabled) 1f else 0f
            }

        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            ?.findViewById<View>(R.id.container_invite_code_clear)?.apply {
                isEnabled = activity.isInvitationCodeShown()
                // The clear button stays faint at 0.12 even when enabled, and both views drop to 0
                // when disabled.
                alpha = if (isEnabled) 0.12f else 0f
            }

        // The event name files the hidden case as an invite code that was already rewarded.
        if (!activity.isInvitationCodeShown()) {
            AnalyticsTracker.track(
                activity,
                "MEMBER_INFO_INVALID_INVITE_CODE_ALREADY_REWARDED"
            )
        }
    }
}
