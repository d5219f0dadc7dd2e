package kr.alreto.app.item

import java.text.DecimalFormat

class PollOption {
    /**
     * 옵션 Index
     */
    var pollSubId: String? = null
    /**
     * 옵션 배경
     */
    var subImageUrl: String? = null
    /**
     * 옵션 텍스트
     */
    var content: String? = null
    /**
     * 참여 인원 수
     */
    var count: String? = null
    /**
     * 내 참여 여부
     */
    var userPickYn: String? = null
    /**
     * 내가 참여한 항목인지 (Boolean)
     */
    val userPick:Boolean
        get() = userPickYn?.uppercase() == "Y"

    /**
     * 투표 비율 - 백분율
     */
    var rate: Float = 0F

    val countText:String?
        get() = "(${count}명)"
    /**
     * At most two decimals with trailing zeros dropped, so 33.333 gives "33.33" and 50.0 gives
     * "50".
     */
    val rateText:String?
        get() = DecimalFormat("#.##").format(rate)
    var maxRate:Float = 0F
    var isResult:Boolean = false

    /**
     * Options match by pollSubId alone, so list lookups find an option even when its count or rate
     * differ.
     */
    override fun equals(other:Any?): Boolean {
        if(other is PollOption) return other.pollSubId == pollSubId
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return pollSubId?.hashCode() ?: 0
    }
}
