/*
 * Holds one prize entry's fields as mutable properties and derives display strings from its
 * counts. Each text getter formats its number with locale digit grouping, and the detail variants
 * add a Korean unit suffix. The position and parentBlock properties are excluded from
 * serialization.
 */
package kr.alreto.app.item

class Prize {
    /**
     * Transient applies to the JVM backing field, so any serializer that honours that modifier
     * skips this property, and parentBlock as well.
     */
    @Transient
    var position = 0
    var prizeId: String? = null
    var imageUrl: String? = null
    var name: String? = null
    var title: String? = null
    var period: String? = null
    var usePoint = 0
    var winCount = 0
    var totalParticipateCount = 0
    var limitParticipateCount = 0
    var entryCouponCount = 0
    var announceDateStr: String? = null
    var detailLinkUrl: String? = null
    @Transient
    var parentBlock: Block? = null
    var invitationSuccessRewardText: String? = null
    var toDate: String? = null
    var unixToDate: Long = 0
    var youtubeUrl: String? = null
    var youtubeImage: String? = null
    var youtubeKey: String? = null
    var shareText: String? = null
    val usePointText: String
        get() = String.format("%,d", usePoint)
    val usePointTextDetail: String
        get() = String.format("%,d포인트", usePoint)
    val winCountText: String
        get() = String.format("%,d명", winCount)
    val totalParticipateCountText: String
        get() = String.format("%,d회", totalParticipateCount)
    val limitParticipateCountText: String
        get() = String.format("1인당 최대 %,d회", limitParticipateCount)
    val entryCouponCountText: String
        get() = String.format("%,d", entryCouponCount)
    val entryCouponCountTextDetail: String
        get() = String.format("%,d매", entryCouponCount)
}
