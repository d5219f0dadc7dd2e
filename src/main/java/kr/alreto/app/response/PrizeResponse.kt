package kr.alreto.app.response

import kr.alreto.app.item.Prize
import java.util.Locale

class PrizeResponse: BaseResponse() {
    // 경품 목록
    var list: ArrayList<Prize>? = null
    // 자신의 응모내역 이력 조회 가능여부
    var historyYn: String? = null
    /**
     * True only for "Y" in any case; null gives false.
     */
    val history: Boolean
        get() = historyYn?.uppercase(Locale.ROOT) == "Y"
}
