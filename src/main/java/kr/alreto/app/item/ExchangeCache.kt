package kr.alreto.app.item

/**
 * 현금 출금 계좌 정보 아이템
 *
 */
class ExchangeCache {
    /**
     * All four fields are nullable strings, so phone and account keep their text form.
     */
    var name: String? = null
    var phone: String? = null
    var bank: String? = null
    var account: String? = null
}
