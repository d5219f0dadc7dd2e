/*
 * Handles the answer to the reply removal request. On success it shows a toast and requests a
 * fresh copy of the reply, and that answer goes to ReplyRefreshCallback. On failure it shows the
 * server's message or a generic network error.
 */
package app.cysabex

import app.binding.html.AppUtils
import app.dialog.TableDialog
import app.util.isActivityAlive
import api.ApiServiceProvider
import api.ResponseHandler
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import kr.alreto.app.response.BaseResponse
import app.util.showToast

class DeleteReplyCallback(
    private val holder: PlaceholderHolder,
    private val host: TableDialog,
    private val reply: Reply
) : (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(response: BaseResponse?, throwable: Throwable?) {
        // Nothing is shown once the holder's activity is no longer alive.
        if (!isActivityAlive(holder.itemContext)) return
        if (throwable != null) {
            host.context.showToast(R.string.default_network_error)
            return
        }
        val isOk = response?.isSuccessful == true
        // A null response, or a failed one with no message, falls back to the generic error
        // string.
        if (!isOk && response?.message.isNullOrEmpty()) {
            host.context.showToast(R.string.default_network_error)
            return
        }
        if (isOk) {
            host.context.showToast("댓글이 삭제되었어요")
            ApiServiceProvider.getApiService(holder.itemContext).refreshCysaBex(reply.replyId)
                .enqueue(ResponseHandler(ReplyRefreshCallback(holder, reply)))
        } else if (!response?.message.isNullOrEmpty()) {
            host.context.showToast(response?.message)
        }
    }
}
