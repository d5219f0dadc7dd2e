/*
 * Holds a user's profile and point data. A Y/N string counts as true only for "Y" in any case. The
 * counts are formatted with the default locale's grouping, so 1234567 becomes "1,234,567" where
 * the separator is a comma.
 */
package kr.alreto.app.item

/**
 * 사용자 정보.
 */
class User {
    var userId: String? = null
    var nickname: String? = null
    var gender: String? = null
    var birth: String? = null
    var birthYn: String? = null
    var thumbnailImagePath: String? = null
    var useDefaultImageYn: String? = null
    var usableCouponCount = 0L
    var usablePoint = 0L
    var todayPoint = 0L
    var invitationCode: String? = null

    val birthToday: Boolean
        get() = birthYn?.toUpperCase() == "Y"

    val useDefaultImage: Boolean
        get() = useDefaultImageYn?.toUpperCase() == "Y"

    val usableCouponCountText: String
        get() = String.format("%,d", usableCouponCount)

    val usablePointText: String
        get() = String.format("%,d", usablePoint)

    val todayPointText: String
        get() = String.format("%,d", todayPoint)

    companion object {
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"
    }
}
