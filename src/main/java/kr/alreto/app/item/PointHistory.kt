/*
 * One point history entry; pointText groups digits, e.g. 12345 gives "12,345".
 */
package kr.alreto.app.item

class PointHistory {
    var description: String? = null
    var time: String? = null
    var point: Long = 0L
    val pointText: String?
        get() = "%,d".format(point)
}
