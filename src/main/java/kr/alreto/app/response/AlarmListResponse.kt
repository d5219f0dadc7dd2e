/*
 * Alarm list result: a nullable list of Alarm entries plus a dot flag, with Y/N string fields
 * exposed as Booleans. Each Boolean getter upper-cases its string, so "y" and "Y" are true and
 * null or any other value is false. The read and reward setters write "Y" or "N" back.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Article
import kr.alreto.app.item.Poll
import kr.alreto.app.item.Prize

class AlarmListResponse : BaseResponse() {
    var dotYn: String? = null
    val dot: Boolean
        get() = dotYn?.toUpperCase() == "Y"

    var list: ArrayList<Alarm>? = null

    class Alarm {
        var sequence: String? = null
        var createdDatetime: String? = null
        var alarmKey: String? = null
        var title: String? = null
        var description: String? = null
        var description2: String? = null
        var alarmId: String? = null
        var alarmType: String? = null
        var imageUrl: String? = null
        var pushId: String? = null
        var landingType: String? = null
        var landingId: String? = null
        var landingSubId: String? = null
        var rewardYn: String? = null
        var rewardPoint: String? = null
        var readYn: String? = null

        var label: String? = null

        var poll: Poll? = null
        var prize: Prize? = null
        var article: Article? = null

        /**
         * True only for the seven listed landing types. The comparison is case-sensitive, so
         * BIRTH, lowercase values and null all yield false.
         */
        val haveLanding: Boolean
            get() = when (landingType) {
                MY_PAGE, ATTENDANCE, ARTICLE, POLL, PRIZE, PRIZE_HISTORY, MISSION -> true
                else -> false
            }

        var reward: Boolean
            get() = rewardYn?.toUpperCase() == "Y"
            set(value) {
                rewardYn = if (value) "Y" else "N"
            }

        /**
         * Any assignment stores "Y" or "N", so a null readYn becomes non-null once read is set.
         */
        var read: Boolean
            get() = readYn?.toUpperCase() == "Y"
            set(value) {
                readYn = if (value) "Y" else "N"
            }

        companion object {
            const val MY_PAGE = "MY_PAGE"
            const val ATTENDANCE = "ATTENDANCE"
            const val ARTICLE = "ARTICLE"
            const val POLL = "POLL"
            const val PRIZE = "PRIZE"
            const val PRIZE_HISTORY = "PRIZE_HISTORY"
            const val MISSION = "MISSION"
            /**
             * BIRTH is not among haveLanding's types, so such an alarm reports no landing.
             */
            const val BIRTH = "BIRTH"
        }
    }
}
