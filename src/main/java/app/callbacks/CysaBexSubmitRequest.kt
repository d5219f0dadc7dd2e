/*
 * Posts a reply for the id in the activity's intent, under parentReplyId when that is set, with
 * the text from et_reply. On success it reloads the replies, clears the parent, raises the cached
 * reply count and runs the one-shot onReplyAdded callback. The write container is re-enabled on
 * completion and the confirm container on error.
 */
package app.callbacks

import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.widget.font.DefaultEditText
import retrofit2.Call
import app.util.showToast

class CysaBexSubmitRequest(private val activity: PollDetailActivity) : 
    ApiRequest<BaseResponse>(activity) {

    override fun complete(success: Boolean, retryCount: Int) {
        super.complete(success, retryCount)
        activity.findViewById<RelativeLayout>(R.id.container_reply_write).isEnabled = true
    }

    override fun error(errorResponse: BaseResponse?, httpCode: Int) {
        super.error(errorResponse, httpCode)
        activity.findViewById<RelativeLayout>(R.id.container_confirm).isEnabled = true
    }

    override fun ApiService.request(page: Int): Call<BaseResponse> {
        val id = activity.intent.getStringExtra("id")
        return this.addCysaBex(
            id, 
            activity.parentReplyId, 
            activity.findViewById<DefaultEditText>(R.id.et_reply).text.toString()
        )
    }

    override fun success(response: BaseResponse, requestId: Int): Boolean {
        activity.showToast("댓글이 등록되었어요")
        activity.refreshReplies(true)
        activity.parentReplyId = null
        
        val replyCountStr = activity.response?.replyCount
        // A missing count counts as 0, so null becomes "1" and "5" becomes "6".
        val replyCount = replyCountStr?.toInt() ?: 0
        activity.response?.replyCount = (replyCount + 1).toString()
        
        activity.onReplyAdded?.invoke()
        // The callback is cleared after it runs, so it fires at most once per assignment.
        activity.onReplyAdded = null
        return false
    }
}
