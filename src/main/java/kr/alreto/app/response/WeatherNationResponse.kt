/*
 * Response body grouping weather lists by date, where each group turns its yyyyMMdd date into
 * month.day display text through AppPrefs.formatDate.
 */
package kr.alreto.app.response

import app.prefs.AppPrefs
import kr.alreto.app.item.Weather

class WeatherNationResponse: BaseResponse() {
    var list: ArrayList<Nationwide>? = null

    class Nationwide {
        var list: ArrayList<Weather>? = null
        var datetime: String? = null
        /**
         * A null datetime, a thrown exception or a null result all give an empty string.
         */
        val datetimeText get() = try { AppPrefs.formatDate(datetime!!, "yyyyMMdd", "M.d E")!! } catch (e: Throwable) { "" }
        val datetimeTextToday get() = try { AppPrefs.formatDate(datetime!!, "yyyyMMdd", "M.d 오늘")!! } catch (e: Throwable) { ""}
    }
}
