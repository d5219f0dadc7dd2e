/*
 * Handles the answer to a request for a reply's second-depth replies. On success it appends at
 * most the first 20 returned items to reply.reply2DepthList and rebinds the holder's row. On
 * failure it shows the server's message or a generic network error.
 */
package app.cysabex

import app.util.isActivityAlive
import app.binding.html.AppUtils
import kotlin.math.min
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import kr.alreto.app.response.ReplyListResponse
import app.util.showToast

class ReplyListCallback(
    private val holder: PlaceholderHolder,
    private val reply: Reply
) : (ReplyListResponse?, Throwable?) -> Unit {
    override fun invoke(response: ReplyListResponse?, throwable: Throwable?) {
        if (!isActivityAlive(holder.itemContext)) return
        if (throwable != null) {
            holder.itemContext.showToast(R.string.default_network_error)
            return
        }
        val isOk = response?.isSuccessful == true
        if (!isOk && response?.message.isNullOrEmpty()) {
            holder.itemContext.showToast(R.string.default_network_error)
            return
        }
        if (isOk) {
            val size = response?.replyList?.size ?: 0
            if (size > 0) {
                val list = ArrayList<Reply>()
                // With 35 returned items, count is 20 and items 20 to 34 are dropped; with 8, all
                // 8 are added.
                val count = min(20, size)
                for (i in 0 until count) list.add(response!!.replyList!![i])
                // reply2DepthList must already be non-null, or the !! throws.
                reply.reply2DepthList!!.addAll(list)
                holder.adapter.notifyItemChanged(holder.position)
            }
        } else if (!response?.message.isNullOrEmpty()) {
            holder.itemContext.showToast(response?.message)
        }
    }
}
