/*
 * Holds a server reply whose list carries Poll entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Poll

class PollListResponse : BaseResponse() {
    var list: ArrayList<Poll>? = null
}
