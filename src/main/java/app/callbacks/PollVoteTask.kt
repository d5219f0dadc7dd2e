package app.callbacks

import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.util.setVisible
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.response.PollDetailResponse
import retrofit2.Call

/**
 * Sends the picked options ("12,15") of the poll from the intent's "id" extra, then redraws the
 * detail with the returned result.
 */
class PollVoteTask(
    private val activity: PollDetailActivity,
    private val selectedIds: Ref.ObjectRef<String>
) : ApiRequest<PollDetailResponse>(activity) {

    override fun ApiService.request(requestId: Int): Call<PollDetailResponse> {
        return votePoll(activity.intent.getStringExtra("id"), selectedIds.element)
    }

    override fun complete(success: Boolean, requestId: Int) {
        super.complete(success, requestId)
        // Re-enabled after success or failure, so a failed vote can be sent again.
        activity.findViewById<RelativeLayout>(R.id.container_confirm).isEnabled = true
    }

    override fun success(value: PollDetailResponse, requestId: Int): Boolean {
        activity.response = value
        activity.findViewById<RelativeLayout>(R.id.container_confirm).setVisible(false)
        PollDetailActivity.loadReplies(activity, false, false, activity.replyFilter)
        // A poll that closed meanwhile can no longer be voted on.
        if (!value.pollPossible) activity.launch { PollDetailToastCoroutine(activity).run() }
        return false
    }
}
