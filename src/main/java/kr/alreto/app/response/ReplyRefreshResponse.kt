/*
 * Holds a server reply carrying a single Reply, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Reply

class ReplyRefreshResponse : BaseResponse() {
    var reply: Reply? = null
}
