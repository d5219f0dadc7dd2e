/*
 * Restarts reply paging by resetting the offset and the end flag before loadReplies, so the
 * "recent" load begins from the start instead of continuing.
 */
package app.callbacks

import kr.alreto.app.activity.CysaBexListActivity

class ReplyListResetAction(private val activity: CysaBexListActivity) : Function0<Unit> {

    override fun invoke() {
        activity.apply {
            replyOffset = 0
            reachedEnd = false
            loadReplies("recent")
        }
    }
}
