/*
 * Handles the result of a profile request and ignores it once the activity is no longer alive. An
 * exception shows a network error toast and clears isBusy. A successful response refreshes the
 * AppUtils singleton and requests the user detail, with ProfileFinishAction and
 * ProfileUserResponseAction as follow-ups; isBusy is not cleared in this branch.
 */
package app.callbacks

import app.binding.html.AppUtils
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.response.BaseResponse
import app.util.showToast

class ProfileLoadCallback(private val activity: ProfileActivity) : (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(result: BaseResponse?, exception: Throwable?) {
        // Returning early leaves isBusy unchanged.
        if(!activity.isActivityAlive()) {
            return
        }

        when {
            exception != null -> {
                activity.showToast(R.string.default_network_error)
                activity.isBusy.getAndSet(false)
            }
            // A null result with no exception skips this branch and goes to the else branch.
            result != null && result.isSuccessful -> {
                AppUtils.getSingleton(activity).refresh()
                activity.userViewModel.userDetail(activity, subscribe = ProfileFinishAction(activity), error = ProfileUserResponseAction(activity))
            }
            else -> {
                // A failed response shows its message, if any, and clears isBusy.
                if(!result?.message.isNullOrEmpty()) {
                    activity.showToast(result?.message)
                }
                activity.isBusy.getAndSet(false)
            }
        }
    }
}
