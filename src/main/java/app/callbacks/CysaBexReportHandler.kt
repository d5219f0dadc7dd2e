/*
 * Turns the result of a report request into toasts, and closes the screen only on success. The
 * handler is called with either a response or an error.
 */
package app.callbacks

import android.app.Activity
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexReportActivity
import kr.alreto.app.response.BaseResponse

class CysaBexReportHandler(private val activity: CysaBexReportActivity) : Function2<BaseResponse?, Throwable?, Unit> {

    /**
     * An error always shows the default network message. Without an error, a null or unsuccessful
     * response with no message also gets that default. A successful response shows a confirmation,
     * sets RESULT_OK and finishes. A failed response with a message shows the message.
     */
    override fun invoke(response: BaseResponse?, error: Throwable?) {
        if (error == null) {
            val success = response != null && response.isSuccessful

            // Example: a null response gives success false and a null message, so the default
            // error is shown.
            val notice = if (!success && response?.message.isNullOrEmpty()) {
                R.string.default_network_error
            } else {
                null
            }
            if (notice != null) {
                activity.showToast(notice)

                return
            }

            if (success) {
                activity.showToast("신고가 접수되었어요")

                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                // A failure with an empty message has already returned above, so the message here
                // is non-empty.
                val msg = response?.message
                if (!msg.isNullOrEmpty()) {
                    activity.showToast(response?.message)
                }
            }
        } else {
            activity.showToast(R.string.default_network_error)
        }
    }
}
