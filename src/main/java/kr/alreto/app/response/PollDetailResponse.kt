/*
 * Holds a poll detail reply with the poll, raw vote and reply counts, the user's vote flag, a
 * voting-allowed flag, aggregate results and related articles. The count getters parse the raw
 * string into a grouped number and hand back the raw string unchanged when parsing fails. The
 * nested Result keeps gender and age-band rates as floats, each paired with a text getter, and
 * exposes the largest age-band rate.
 */
package kr.alreto.app.response

import com.google.gson.annotations.SerializedName
import kr.alreto.app.item.Article
import kr.alreto.app.item.Poll
import kr.alreto.app.item.PollOption
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.max

class PollDetailResponse: BaseResponse() {
    var detail: Poll? = null
    var lastSequence: String? = null
    var voteCount: String? = null
    /**
     * Ignores any assigned value and reads voteCount instead, so "12345" gives "12,345", while
     * null or "abc" throws inside the try and returns voteCount itself.
     */
    var voteCountText: String? = null
        get() {
            return voteCount.let {
                try {
                    String.format("%,d", it!!.toInt())
                } catch (e: Throwable) {
                    return it
                }
            }
        }

    var replyCount: String? = null
    /**
     * Follows the voteCountText pattern over replyCount, so a number beyond Int range such as
     * "3000000000" comes back as the raw string.
     */
    var replyCountText: String? = null
        get() {
            return  replyCount.let {
                try {
                    String.format("%,d", it!!.toInt())
                } catch (e: Throwable) {
                    return it
                }
            }
        }

    var userVoteYn: String? = null
    val userVote: Boolean
        get() = userVoteYn?.uppercase(Locale.ROOT) == "Y"

    var result: Result? = null
//    투표하기 가능여부
    var pollPossibleYn: String? = null
    val pollPossible: Boolean
        get() = pollPossibleYn?.uppercase(Locale.ROOT) == "Y"

    /**
     * Bound to the JSON key viewType rather than to the property name.
     */
    @SerializedName("viewType")
    var relateArticleDisplayType: String? = null
    var relateArticleList: ArrayList<Article>? = null
    class Result() {
        // 남자비율
        var maleRate = 0F
        /**
         * The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 33.333 shows
         * "33.33" and 50.0 shows "50", and every rate text below follows the same rule.
         */
        val maleRateText: String
            get() = DecimalFormat("#.##").format(maleRate)
        // 여자비율
        var femaleRate = 0F
        val femaleRateText: String
            get() = DecimalFormat("#.##").format(femaleRate)
        // 10대 비율
        var age10Rate = 0F
        val age10RateText: String
            get() = DecimalFormat("#.##").format(age10Rate)
        // 20대 비율
        var age20Rate = 0F
        val age20RateText: String
            get() = DecimalFormat("#.##").format(age20Rate)
        // 30대 비율
        var age30Rate = 0F
        val age30RateText: String
            get() = DecimalFormat("#.##").format(age30Rate)
        // 40대 비율
        var age40Rate = 0F
        val age40RateText: String
            get() = DecimalFormat("#.##").format(age40Rate)
        // 50대 비율
        var age50Rate = 0F
        val age50RateText: String
            get() = DecimalFormat("#.##").format(age50Rate)
        // 60대 비율
        var age60Rate = 0F
        val age60RateText: String
            get() = DecimalFormat("#.##").format(age60Rate)
        var sharePoint: String? = null
        var optionResultList: ArrayList<PollOption>? = null
        /**
         * Largest of the six age-band rates, so 10, 35, 20, 15, 10, 10 gives 35, and the gender
         * rates are left out.
         */
        val maxAgeRate: Float
            get() = max(max(max(max(max(age10Rate, age20Rate), age30Rate), age40Rate), age50Rate), age60Rate)
        var shareLinkUrl: String? = null
    }
}
