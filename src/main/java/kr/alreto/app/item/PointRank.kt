/*
 * Ranking row with display text for its rank and points.
 */
package kr.alreto.app.item

class PointRank {
    var rank: Long = 0L
    var point: Long = 0L
    var thumbnailImagePath: String? = null
    var userId: String? = null
    var nickname: String? = null

    val rankText:String?
        get() = if(rank in 1..100) rank.toString() else ""

    val pointText:String?
        get() = "%,d".format(point)
}
