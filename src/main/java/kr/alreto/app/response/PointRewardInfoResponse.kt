/*
 * Holds a reply listing title and description pairs as nested PointRewardInfo entries.
 */
package kr.alreto.app.response

class PointRewardInfoResponse: BaseResponse() {

    var list: ArrayList<PointRewardInfo>? = null
    inner class PointRewardInfo() {
        var title: String? = null
        var description: String? = null
    }
}
