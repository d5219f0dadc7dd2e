/*
 * Holds a server reply carrying a single FAQ answer text, null when absent.
 */
package kr.alreto.app.response

class FaqDetailResponse : BaseResponse() {
    var answer: String? = null
}
