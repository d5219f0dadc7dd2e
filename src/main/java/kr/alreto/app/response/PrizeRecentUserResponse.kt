/*
 * Holds a server reply whose list carries PrizeRecentUser entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.PrizeRecentUser

class PrizeRecentUserResponse: BaseResponse() {
    // 최근응모고객
    var list: ArrayList<PrizeRecentUser>? = null
}
