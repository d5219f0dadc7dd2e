/*
 * Always clears the profile activity's busy flag, then finishes the screen with result code -1
 * (RESULT_OK) only when a user came back.
 */
package app.callbacks

import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.item.User

class ProfileFinishAction(
    private val activity: ProfileActivity
) : Function1<User?, Unit> {

    override fun invoke(user: User?) {
        activity.isBusy.getAndSet(false)
        if (user != null) {
            activity.setResult(-1)
            activity.finish()
        }
    }
}
