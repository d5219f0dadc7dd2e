/*
 * Sets reply2DepthCount to replyCount plus one as text, so 3 gives "4", then asks the holder to
 * sort replies with "recent".
 */
package app.cysabex

import kr.alreto.app.item.Reply

class IncrementReplyCountAction(
    private val reply: Reply,
    private val holder: PlaceholderHolder
) : () -> Unit {
    override fun invoke() {
        reply.reply2DepthCount = (reply.replyCount + 1).toString()
        holder.sortReplies(reply, "recent")
    }
}
