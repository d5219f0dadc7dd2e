/*
 * Exchange application result; isRegistration is true only for registrationYn y or Y.
 */
package kr.alreto.app.response

class ExchangeApplyResponse : BaseResponse() {
    var registrationYn: String? = null

    val isRegistration: Boolean
        get() = registrationYn?.toUpperCase() == "Y"
}
