/*
 * Plain mutable holder for a recent winner's nickname, reward and time text.
 */
package kr.alreto.app.item

class PrizeRecentUser {
    var nickname: String? = null
    var rewardName: String? = null
    var agoTime: String? = null
}
