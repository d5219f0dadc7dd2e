/*
 * Handles the result of a sign-up request and does nothing once the activity is no longer alive. A
 * thrown error, or a failure without a message, shows the generic network error toast. Success
 * continues with submitSignUp. A failure that carries a message is tracked as a wrong invite code;
 * its message is shown and the invite code field is recolored.
 */
package app.callbacks

import android.graphics.Color
import android.widget.EditText
import app.analytics.AnalyticsTracker
import app.binding.html.AppUtils
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.util.showToast

class SignUpResultHandler(private val activity: SignUpActivity) : (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(response: BaseResponse?, throwable: Throwable?) {
        if (!isActivityAlive(activity)) {
            return
        }
        when {
            throwable != null -> activity.showToast(R.string.default_network_error)

            // A null response also lands here, since its isSuccessful is not true and its message
            // is null.
            response?.isSuccessful != true && response?.message.isNullOrEmpty() -> activity.showToast(R.string.default_network_error)

            response?.isSuccessful == true -> activity.submitSignUp()

            response?.isSuccessful != true && !response?.message.isNullOrEmpty() -> {
                AnalyticsTracker.track(activity, "MEMBER_INFO_INVALID_INVITE_CODE_WRONG_CODE")
                // The branch condition already guarantees a non-empty message, so the !! cannot
                // throw.
                activity.showToast(response?.message!!)
                val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                recyclerView?.findViewById<EditText>(R.id.et_invite_code)?.setTextColor(Color.parseColor("#d0021b"))
            }
        }
    }
}
