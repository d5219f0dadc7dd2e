/*
 * Attendance result with a nullable list, an alarm key and description text.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Attendance

class AttendanceResponse : BaseResponse() {
    var alarmKey: String? = null
    var description: String? = null
    var list: ArrayList<Attendance>? = null
}
