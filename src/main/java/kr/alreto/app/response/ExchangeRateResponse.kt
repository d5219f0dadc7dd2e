/*
 * Result wrapping a nullable list of ExchangeRate items, initially null.
 */
package kr.alreto.app.response

import kr.alreto.app.item.ExchangeRate

class ExchangeRateResponse : BaseResponse() {
    var list: ArrayList<ExchangeRate>? = null
}
