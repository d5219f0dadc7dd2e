/*
 * Attendance holds a day's attendance flags. attendanceYet is true only when todayYn is "Y" and
 * checkYn is not "Y".
 */
package kr.alreto.app.item

class Attendance {
    var text: String? = null
    var todayYn: String? = null
    var checkYn: String? = null

    val today: Boolean
        get() = todayYn?.toUpperCase() == "Y"

    val check: Boolean
        get() = checkYn?.toUpperCase() == "Y"

    val attendanceYet: Boolean
        get() = today && !check
}
