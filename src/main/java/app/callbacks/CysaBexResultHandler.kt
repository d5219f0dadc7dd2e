/*
 * Handles the outcome of a reply submission on the list screen. It returns at once if the activity
 * is gone. Otherwise it re-enables the reply container and toasts an error for a network failure.
 * On success it hides the editor, bumps the poll's reply count and fires the one-shot
 * onReplySubmit hook.
 */
package app.callbacks

import android.widget.RelativeLayout
import app.util.isActivityAlive
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.response.BaseResponse

internal class CysaBexResultHandler(private val activity: CysaBexListActivity) :
    (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(response: BaseResponse?, error: Throwable?) {
        if (!activity.isActivityAlive)
            return

        val containerReplyWrite = activity.findViewById<RelativeLayout>(R.id.container_reply_write)
        // The container is re-enabled before the result is examined, so every outcome past the
        // alive check leaves it usable again.
        containerReplyWrite.isEnabled = true

        error?.let {
            activity.showToast(R.string.default_network_error)
            return
        }

        var isSuccess = response?.isSuccessful == true
        // A failure with no message has nothing specific to show, so it gets the generic toast. A
        // failure that carries a message falls through to the else branch.
        if (!isSuccess && response?.message.isNullOrEmpty()) {
            activity.showToast(R.string.default_network_error)
            return
        }

        if (isSuccess) {
            activity.showToast("댓글이 등록되었어요")
            activity.hideReplyEditor(true)
            activity.lastReplyTarget = null

            // The count is stored as text. For example, "5" becomes "6", and a null count becomes
            // "1". If pollDetail is null, nothing is written.
            var count = activity.pollDetail?.replyCount?.toInt() ?: 0
            activity.pollDetail?.replyCount = "${++count}"

            // The hook is cleared after it runs, so each registration fires once.
            activity.onReplySubmit?.invoke()
            activity.onReplySubmit = null
        } else {
            if (!response?.message.isNullOrEmpty()) {
                activity.showToast(response?.message)
            }
        }
    }
}
