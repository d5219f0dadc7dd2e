package kr.alreto.app.item

/**
 * 응모자 정보 아이템. Saved as JSON under "cached_prize_enter" after a successful entry and read
 * back to fill the form of the next entry.
 */
class PrizeEnterCache {
    var name: String? = null
    var phone: String? = null
    var email: String? = null
}
