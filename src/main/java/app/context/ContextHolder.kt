package app.context

import android.content.Context
import app.util.getPrefString
import app.util.putPref
import app.util.removePref
import com.google.gson.Gson
import kr.alreto.app.item.User
import kr.alreto.app.response.UserRegisterResponse

/**
 * The signed-in user and the session around it, reached through AppUtils.getSingleton. The user
 * itself lives in memory; the ids, the push token and the sign-up result are kept in the app's
 * preference file.
 */
class ContextHolder(@JvmField var context: Context) {

    /** Set when the user was stored, refreshed or marked stale; screens rebuild when it moves on. */
    var refreshTime = nextTime()
        private set

    /** When the user data was last marked stale. */
    var userUpdateTime = 0L
        private set

    /** When the user in memory was last stored. */
    var userCacheTime = 0L
        private set

    var user: User? = null
        set(value) {
            field = value
            userCacheTime = nextTime()
            refreshTime = userCacheTime
        }

    /** The signed-in user's id; null when logged out (no stored Kakao id), as the server must see no one then. */
    var userId: String?
        get() = if (kakaoId == null) null else user?.userId ?: getPrefString(context, "user_id", null)
        set(value) {
            if (value == null) removePref(context, "user_id") else putPref(context, "user_id", value)
        }

    /** The Kakao id the user logged in with; null when logged out. */
    var kakaoId: String?
        get() = getPrefString(context, "id_kakao", null)
        set(value) {
            if (value == null) removePref(context, "id_kakao") else putPref(context, "id_kakao", value)
        }

    fun getPushToken(): String? = getPrefString(context, "push_token", null)

    /** Whether the stored push token has been sent to the server. */
    fun setPushTokenUpdated(updated: Boolean) {
        putPref(context, "push_token_updated", updated)
    }

    /** The sign-up result whose welcome message is still to be shown. */
    var userRegisterResponse: UserRegisterResponse?
        get() = try {
            Gson().fromJson(getPrefString(context, "user_register_response", null), UserRegisterResponse::class.java)
        } catch (e: Throwable) {
            null
        }
        set(value) {
            if (value == null) removePref(context, "user_register_response") else putPref(context, "user_register_response", Gson().toJson(value))
        }

    /**
     * Marks the user data stale after the points or the profile changed on the server, so the
     * next user request loads it again and the screens that show it rebuild. Once the stored login
     * is gone (the preferences were cleared, as a withdrawal does), the user in memory goes too.
     */
    fun refresh() {
        if (kakaoId == null) user = null
        userUpdateTime = nextTime()
        refreshTime = userUpdateTime
    }

    /** The current time, always after any time handed out before. */
    private fun nextTime(): Long {
        val now = maxOf(System.currentTimeMillis(), lastTime + 1)
        lastTime = now
        return now
    }

    companion object {
        @JvmField
        var instance: ContextHolder? = null

        private var lastTime = 0L
    }
}
