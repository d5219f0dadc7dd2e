/*
 * Handles the poll detail response on the list screen and ignores it once the activity is no
 * longer alive. A successful response is stored as pollDetail and starts loading replies in the
 * current sort order. On failure, the server message is shown; when there is none or the call
 * threw, a default network error toast appears instead.
 */
package app.callbacks

import app.util.isActivityAlive
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.response.PollDetailResponse

class CysaBexResponseHandler(private val activity: CysaBexListActivity) : Function2<PollDetailResponse?, Throwable?, Unit> {
    override fun invoke(response: PollDetailResponse?, error: Throwable?) {
        if (activity.isActivityAlive()) {
            if (error == null) {
                if (!(response?.isSuccessful == true)
                    && response?.message.isNullOrEmpty()
                ) {
                    activity.showToast(R.string.default_network_error)
                    return
                }

                if (response?.isSuccessful == true) {
                    activity.pollDetail = response
                    activity.loadReplies(activity.sortOrder)
                } else {
                    if (!response?.message.isNullOrEmpty()) {
                        activity.showToast(response?.message ?: "")
                    }
                }
            } else {
                activity.showToast(R.string.default_network_error)
            }
        }
    }
}
