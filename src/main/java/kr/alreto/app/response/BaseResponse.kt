/*
 * Shared status fields; success is true only when resultYn is y or Y.
 */
package kr.alreto.app.response

open class BaseResponse {
    var resultYn: String? = null
    var message: String? = null

    val isSuccessful: Boolean
        get() = resultYn?.toUpperCase() == "Y"
}
