/*
 * Expiring-point result with display text. pointText groups digits by the default locale, e.g.
 * 1234567 becomes 1,234,567 in English.
 */
package kr.alreto.app.response

import app.prefs.AppPrefs

class ExpiredPointResponse : BaseResponse() {
    var point: Long = 0
    val pointText: String
        get() = "%,d".format(point)

    var date: String? = null
    val dateText: String
        get() {
            // The local copy allows the smart cast. A null or empty date gives only the label.
            val date = date
            return if (date.isNullOrEmpty()) {
                "소멸 예정 포인트"
            } else AppPrefs.formatDate(date, "yyyy.MM.dd", "yy년 M월 d일") + " 소멸 예정 포인트"
        }
}
