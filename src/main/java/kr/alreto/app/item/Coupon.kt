package kr.alreto.app.item

class Coupon {
    var description: String? = null
    var usableYn: String? = null // 사용가능 여부(Y) 불가능 여부 (N)
    var state: String? = null // 상태
    var period: String? = null // 유효기간

    /**
     * Case-insensitive, so "y" also counts; null or any other value means not usable.
     */
    val usable: Boolean
        get() = "Y" == usableYn?.uppercase()
}
