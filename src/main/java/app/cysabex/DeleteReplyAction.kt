/*
 * Sends a request to remove the given reply by its replyId and hands the result to
 * DeleteReplyCallback with the same holder, dialog and reply.
 */
package app.cysabex

import api.ApiServiceProvider
import api.ResponseHandler
import app.dialog.TableDialog
import kr.alreto.app.item.Reply

class DeleteReplyAction(
    private val holder: PlaceholderHolder,
    private val reply: Reply,
    private val host: TableDialog
) : () -> Unit {
    override fun invoke() {
        ApiServiceProvider.getApiService(holder.itemContext).removeCysaBex(reply.replyId).enqueue(ResponseHandler(DeleteReplyCallback(holder, host, reply)))
    }
}
