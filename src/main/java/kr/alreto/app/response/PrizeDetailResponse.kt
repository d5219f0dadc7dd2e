/*
 * Holds a server reply carrying one Prize detail, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Prize

class PrizeDetailResponse : BaseResponse() {
    // 상세정보
    var detail: Prize? = null
}
