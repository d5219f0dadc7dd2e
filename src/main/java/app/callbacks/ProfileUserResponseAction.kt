/*
 * Only clears the profile activity's busy flag when a user response arrives, and ignores the
 * response itself.
 */
package app.callbacks

import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.response.UserResponse

class ProfileUserResponseAction(
    private val activity: ProfileActivity
) : Function1<UserResponse, Unit> {

    override fun invoke(response: UserResponse) {
        activity.isBusy.getAndSet(false)
    }
}
