/*
 * Holds a server reply carrying one PointRankDetail, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.PointRankDetail

class PointRankResponse: BaseResponse() {
    var detail: PointRankDetail? = null
}
