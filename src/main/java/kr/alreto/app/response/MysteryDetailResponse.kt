/*
 * Holds a mystery detail reply whose raw fields feed the active and enable flags.
 */
package kr.alreto.app.response

import java.util.Locale

class MysteryDetailResponse : BaseResponse() {

    var activeYn: String? = null
    var datetimeDiff = 0
    var tooltip: String? = null
    val active: Boolean
        get() = activeYn?.uppercase(Locale.ROOT) == "Y"
    /**
     * True when active or datetimeDiff is positive, so "N" with 0 yields false.
     */
    val enable: Boolean
        get() = active || datetimeDiff > 0
}
