/*
 * Copies delYn and text from a refreshed reply into the held reply and rebinds the row. This
 * happens only when the activity is alive and the response has a non-empty replyId. Errors and
 * empty responses are ignored without any message.
 */
package app.cysabex

import app.util.isActivityAlive
import kr.alreto.app.item.Reply
import kr.alreto.app.response.ReplyRefreshResponse

class ReplyRefreshCallback(
    private val holder: PlaceholderHolder,
    private val reply: Reply
) : (ReplyRefreshResponse?, Throwable?) -> Unit {
    override fun invoke(response: ReplyRefreshResponse?, throwable: Throwable?) {
        if (!isActivityAlive(holder.itemContext)) return
        if (!response?.reply?.replyId.isNullOrEmpty()) {
            reply.delYn = response?.reply?.delYn
            reply.text = response?.reply?.text
            holder.adapter.notifyItemChanged(holder.position)
        }
    }
}
