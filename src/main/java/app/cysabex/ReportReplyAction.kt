/*
 * Requests a fresh copy of the reply by replyId through refreshCysaBex, using the given context
 * for the API service, and passes the answer to ReportReplyCallback.
 */
package app.cysabex

import android.content.Context
import api.ApiServiceProvider
import api.ResponseHandler
import kr.alreto.app.item.Reply

class ReportReplyAction(
    private val context: Context,
    private val reply: Reply,
    private val holder: PlaceholderHolder
) : () -> Unit {
    override fun invoke() {
        ApiServiceProvider.getApiService(context).refreshCysaBex(reply.replyId).enqueue(ResponseHandler(ReportReplyCallback(holder, reply)))
    }
}
