/*
 * Holds the result of opening a mystery box: its keys, the reward type, and either a point value
 * or a gifticon, plus ready-made point text.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Gifticon

class MysteryOpenResponse: BaseResponse() {
    var mysteryKey: String? = null
    var mysteryBoxId: String? = null
    // POINT포인트, GIFTICON기프티콘, MISS꽝
    var rewardType: String? = null
    // 획득 포인트
    var rewardValue = 0
    // 기프티콘값
    var gifticonDetail: Gifticon? = null
    /**
     * Formats with grouping separators in the default locale, so 1500 becomes "1,500포인트가 적립됐어요".
     */
    val rewardValueText: String
        get() = String.format("%,d포인트가 적립됐어요", rewardValue)

    /**
     * Values compared against rewardType.
     */
    companion object {
        const val TYPE_POINT = "POINT"
        const val TYPE_GIFTICON = "GIFTICON"
        const val TYPE_MISS = "MISS"
    }
}
