/*
 * Models one point-to-cash exchange option and works out the payout after tax, recomputed from
 * cash on every read.
 */
package kr.alreto.app.item

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 상품 교환 비율 아이템
 *
 */
class ExchangeRate {
    var exchangeRateId: String? = null
    var viewPoint: String? = null
    var viewCash: String? = null
    var usePoint = 0
    var cash = 0
    
    // 세금을 10원 단위로 버림하여 뺀 실제 금액
    val actualExchangeCache: Long
        get() {
            // Tax is 3% of cash cut down to tens: cash 12,345 gives 370.35, kept as 370.
            val tax = BigDecimal.valueOf(cash.toLong()).multiply(BigDecimal.valueOf(0.03)).setScale(-1, RoundingMode.DOWN).toLong()
            // Local tax is 10% of that tax, again cut to tens, so 37 becomes 30 and the payout is
            // 12,345 - 370 - 30 = 11,945.
            val localTax = BigDecimal.valueOf(tax).multiply(BigDecimal.valueOf(0.1)).setScale(-1, RoundingMode.DOWN).toLong()
            return cash - tax - localTax
        }
    
    val actualExchangeCacheFormat: String
        get() = DecimalFormat("#,###").format(actualExchangeCache)
    
    override fun toString(): String {
        return "ExchangeRate(exchangeRateId=$exchangeRateId, viewPoint=$viewPoint, viewCash=$viewCash, usePoint=$usePoint, cash=$cash, actualExchangeCache=$actualExchangeCache, actualExchangeCacheFormat='$actualExchangeCacheFormat')"
    }
    
}
