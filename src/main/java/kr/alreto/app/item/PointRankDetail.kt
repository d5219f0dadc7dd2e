/*
 * Bundles the user's weekly and total ranks with both ranking lists and their datetimes.
 */
package kr.alreto.app.item

class PointRankDetail {
    var myTotalRanking: PointRank? = null
    var myWeekRanking: PointRank? = null

    var weekDatetime: Long = 0L
    var totalDatetime: Long = 0L

    var weekRankingList: ArrayList<PointRank>? = null
    var totalRankingList: ArrayList<PointRank>? = null
}
