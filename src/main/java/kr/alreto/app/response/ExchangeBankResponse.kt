/*
 * Result holding a nullable list of bank entries as plain strings.
 */
package kr.alreto.app.response

class ExchangeBankResponse : BaseResponse() {
    var bankList: ArrayList<String>? = null
}
