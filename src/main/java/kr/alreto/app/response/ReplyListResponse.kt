/*
 * Holds a server reply whose replyList carries Reply entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Reply

class ReplyListResponse : BaseResponse() {
    var replyList: ArrayList<Reply>? = null
}
