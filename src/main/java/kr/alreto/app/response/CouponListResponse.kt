/*
 * Coupon list result whose three counts default to 0 and feed text labels. For example, usedCount
 * 3 gives "사용완료 3".
 */
package kr.alreto.app.response

import kr.alreto.app.item.Coupon

class CouponListResponse : BaseResponse() {
    var usableCount: Int = 0
    val usableCountText: String
        get() = "사용가능 $usableCount"

    var usedCount: Int = 0
    val usedCountText: String
        get() = "사용완료 $usedCount"

    var expiredCount: Int = 0
    val expiredCountText: String
        get() = "기간만료 $expiredCount"

    var list: ArrayList<Coupon>? = null
}
