package app.prefs

import android.content.Context
import app.util.getPrefBoolean
import app.util.getPrefFloat
import app.util.getPrefInt
import app.util.getPrefLong
import app.util.getPrefString
import app.util.putPref
import app.util.removePref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kr.alreto.app.item.SectionList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's settings, kept in the preference file of app/util/AppUtil.kt. Every value is read
 * from and written to that file, so a new instance reads back what an earlier one stored; only
 * the page views of the current session are held in memory.
 */
class AppPrefs(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    private var sessionViews = 0

    /** Cleared once the first tracked action has been sent. */
    val isFirstTrack: Boolean
        get() = getPrefBoolean(context, "first_track", true)

    fun setFirstTrack(value: Boolean) {
        putPref(context, "first_track", value)
    }

    val isAdjustPending: Boolean
        get() = getPrefBoolean(context, "adjust_pending", true)

    fun setAdjustPending(value: Boolean) {
        putPref(context, "adjust_pending", value)
    }

    fun setFirstOpened(value: Boolean) {
        putPref(context, "first_opened", value)
    }

    /** The "related articles in the app" setting; on until the user turns it off. */
    fun isRelativeWidget(): Boolean = getPrefBoolean(context, "relative_widget", true)

    val isLocationPolicyAccepted: Boolean
        get() = getPrefBoolean(context, "location_policy_agreed")

    /** A signed-in member has a stored Kakao id (see ContextHolder.kakaoId). */
    fun isLoggedIn(): Boolean = !getPrefString(context, "id_kakao", null).isNullOrEmpty()

    /** The daily reward limit notice was already shown today in the YouTube view. */
    fun hasReachedDailyLimit(): Boolean =
            getPrefString(context, "shown_youtube_article_reward_exception") == formatDate(Date(), "yyyyMMdd")

    /** The daily reward limit notice was already shown today in the article view. */
    fun isMemberBlocked(): Boolean =
            getPrefString(context, "shown_article_reward_exception") == formatDate(Date(), "yyyyMMdd")

    /** Articles viewed since install. */
    val pageViewCount: Int
        get() = getPrefInt(context, "page_view_count")

    /** Articles viewed since the app process started. */
    val sessionPageViewCount: Int
        get() = sessionViews

    /** Each article opened counts one page view. */
    fun setLastArticleId(articleId: String) {
        putPref(context, "last_article_id", articleId)
        putPref(context, "page_view_count", pageViewCount + 1)
        sessionViews++
        if (articleId.isNotEmpty()) recentArticles = arrayListOf(arrayListOf(articleId, formatDate(Date(), "yyyy.MM.dd") ?: ""))
                .apply { addAll(recentArticles.filter { it.firstOrNull() != articleId }.take(99)) }
    }

    /**
     * Articles opened lately, newest first, each as [article id, day opened "yyyy.MM.dd"]; one
     * opened again moves to the top. At most 100 are kept.
     */
    var recentArticles: ArrayList<ArrayList<String>>
        get() = try {
            Gson().fromJson<ArrayList<ArrayList<String>>>(getPrefString(context, "recent_articles"), object : TypeToken<ArrayList<ArrayList<String>>>() {}.type)
        } catch (e: Throwable) {
            null
        } ?: ArrayList()
        private set(value) {
            putPref(context, "recent_articles", Gson().toJson(value))
        }

    /** The article view's bottom margin in dp sent by the server, 0 when none is set. */
    val bottomPadding: Float
        get() = getPrefInt(context, "article_view_bottom_margin").toFloat()

    /** The saved x, y of the reward timer; (-1, -1) when none has been saved. */
    fun getTimerPosition(): FloatArray =
            floatArrayOf(getPrefFloat(context, "timer_position_x", -1f), getPrefFloat(context, "timer_position_y", -1f))

    fun setTimerPosition(position: FloatArray) {
        putPref(context, "timer_position_x", position[0])
        putPref(context, "timer_position_y", position[1])
    }

    /**
     * The user's ordered sections. Without a saved order, the list last served by the server;
     * null when there is neither or the stored JSON does not parse.
     */
    var sectionList: SectionList?
        get() = try {
            val json = getPrefString(context, "section_list").takeUnless { it.isNullOrEmpty() }
                    ?: getPrefString(context, "served_section_list")
            Gson().fromJson(json, SectionList::class.java)
        } catch (e: Throwable) {
            null
        }
        set(value) {
            if (value == null) removePref(context, "section_list") else putPref(context, "section_list", Gson().toJson(value))
        }

    /** Ids of the main notices the user chose to skip. */
    val skippedNoticeIds: ArrayList<String>
        get() = try {
            Gson().fromJson<ArrayList<String>>(getPrefString(context, "main_notice_id_for_skip"), object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Throwable) {
            null
        } ?: ArrayList()

    fun setAlarmCount(count: String?) {
        putPref(context, "alarm_count", count ?: "")
    }

    /** Records that today's attendance is checked. */
    fun saveAttendanceCheck() {
        putPref(context, "attendance_check_date", formatDate(Date(), "yyyyMMdd"))
    }

    /** Time of the last visit, which keeps the stored visit path alive. */
    fun setVisitPathMs(timeMillis: Long) {
        putPref(context, "visit_path_ms", timeMillis)
    }

    val youtubeApiKey: String?
        get() = getPrefString(context, "youtubeApiKey")

    companion object {
        @Volatile
        private var instance: AppPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): AppPrefs =
                instance ?: synchronized(this) { instance ?: AppPrefs(context).also { instance = it } }

        /** Formats [date] with [format]; null when the pattern is invalid. */
        @JvmStatic
        fun formatDate(date: Date, format: String): String? = try {
            SimpleDateFormat(format, Locale.KOREA).format(date)
        } catch (e: Throwable) {
            null
        }

        /** Rewrites [date] from [inFormat] to [outFormat]; null when it is null or does not parse. */
        @JvmStatic
        fun formatDate(date: String?, inFormat: String, outFormat: String): String? = try {
            formatDate(parseDate(date!!, inFormat), outFormat)
        } catch (e: Throwable) {
            null
        }

        /** Parses [date] with [format]; throws when it does not parse. */
        @JvmStatic
        fun parseDate(date: String, format: String): Date = SimpleDateFormat(format, Locale.KOREA).parse(date)!!
    }
}
