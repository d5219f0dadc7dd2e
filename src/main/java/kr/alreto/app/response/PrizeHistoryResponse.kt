/*
 * Holds a server reply whose list carries PrizeHistory entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.PrizeHistory

class PrizeHistoryResponse: BaseResponse() {
    // 응모이력
    var list: ArrayList<PrizeHistory>? = null
}
