/*
 * Holds a point mall reply with two Gifticon lists and a list of PointMallCategory entries, each
 * nullable.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Gifticon
import kr.alreto.app.item.PointMallCategory

class PointMallListResponse: BaseResponse() {
    var halfList: ArrayList<Gifticon>? = null
    var gifticonList: ArrayList<Gifticon>? = null
    var pointMallList: ArrayList<PointMallCategory>? = null
}
