/*
 * Result that holds the alarm count as a nullable string, not a number.
 */
package kr.alreto.app.response

class AlarmCountResponse : BaseResponse() {
    var count: String? = null
}
