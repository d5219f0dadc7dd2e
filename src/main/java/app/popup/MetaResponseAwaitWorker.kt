/*
 * Fetches server metadata at startup as one worker in an await group, then turns the response into
 * stored preferences and popups. run calls fetchMeta, which parses an optional alarm from the
 * intent and sends its sequence with the meta request. On success, a maintenance or forced-update
 * flag shows a blocking dialog and keeps the worker pending. Otherwise the response is written to
 * preferences, optional-update, notice and invitation dialogs are queued into DialogQueue, and the
 * worker is released. On error a retry dialog appears, and the worker stays registered until a
 * later fetch succeeds.
 */
package app.popup

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsTracker
import app.dialog.BirthNoticeDialog
import app.dialog.InvitationSuccessDialog
import app.dialog.TableDialog
import app.launch.SplashCache
import api.ApiRequest
import api.ApiService
import com.google.gson.Gson
import app.binding.html.AppUtils
import app.util.clearPrefs
import app.util.getPrefBoolean
import app.util.getPrefString
import app.util.putPref
import app.util.removePref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.MetaResponse
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import app.prefs.AppPrefs

/**
 * Holds the context used for every dialog and preference lookup, and the launch intent that may
 * carry an alarm.
 */
class MetaResponseAwaitWorker(val context: Context, val intent: Intent) : AwaitWorker() {

    override fun run() {
        fetchMeta()
    }

    /**
     * This is also the retry entry point: RetryLambda calls it after an error, sending a fresh
     * request with the same intent.
     */
    fun fetchMeta() {
        val alarmString = intent.getStringExtra("alarm")
        // A missing extra and malformed JSON both yield a null alarm, so the request then goes out
        // with a null sequence.
        val alarm = try {
            alarmString?.let {
                Gson().fromJson(alarmString, AlarmListResponse.Alarm::class.java)
            }
        } catch (e: Throwable) {
            null
        }
        val sequence = alarm?.sequence
        object : ApiRequest<MetaResponse>(context) {

            override fun ApiService.request(code: Int) = getMeta(sequence)

            /**
             * Every path returns false, and only the path without a blocking popup releases the
             * worker.
             */
            override fun success(t: MetaResponse, code: Int): Boolean {
                var didStartManualPopup = false
                t.system?.also {
                    // Maintenance is checked first, so when both check and update are set only the
                    // maintenance dialog appears.
                    if (it.check) {
                        didStartManualPopup = true
                        // This dialog is shown directly and can't be cancelled, unlike the later
                        // dialogs, which go through DialogQueue.
                        TableDialog(
                                parentContext = context,
                                title = "서비스 점검 안내",
                                message = "안정적인 서비스 제공을 위해 서비스 점검을 진행하고 있습니다\n잠시 후 다시 이용해주세요",
                                positiveText = "닫기",
                                cancelable = false)
                                .apply {
                                    onPositiveClick = FinishActivityAction(this@MetaResponseAwaitWorker)
                                }
                                .show()
                        AnalyticsTracker.track(context, "SYSTEM_MAINTENANCE_POPUP_IMPRESSION")
                    }
                    else if (it.update) {
                        didStartManualPopup = true
                        TableDialog(
                                parentContext = context,
                                title = "업데이트 안내",
                                message = "새로운 버전이 출시 되었어요\n업데이트 후 이용해주세요",
                                positiveText = "업데이트",
                                cancelable = false)
                                .apply {
                                    onPositiveClick = ForcedUpdateAction(this, this@MetaResponseAwaitWorker)
                                }
                                .show()
                        AnalyticsTracker.track(context, "FORCED_UPDATE_POPUP_IMPRESSION")
                    }
                }
                // A blocking popup keeps the await group pending
                if (didStartManualPopup) {
                    register()
                    // Returning early skips every preference write and queued dialog below, and
                    // release is not called on this path.
                    return false
                }
                if (t.initData) {
                    if (AppUtils.getSingleton(context).user != null) {
                        // The writes below run after this clear, while logout is only launched
                        // here and runs later on the main dispatcher.
                        clearPrefs(context)
                        CoroutineScope(Dispatchers.Main).launch {
                            metaDataInitCoroutine()
                        }
                    }
                }
                // A null key is stored as an empty string.
                putPref(AppPrefs.getInstance(context).context, "youtubeApiKey", t.youtube ?: "")
                // One-time reset: once the flag is written true, later launches keep the saved
                // section list.
                if (!getPrefBoolean(AppPrefs.getInstance(context).context, "was_section_list_cleared", false)) {
                    AppPrefs.getInstance(context).sectionList = null
                    putPref(AppPrefs.getInstance(context).context, "was_section_list_cleared", true)
                }
                t.section?.also {
                    // The served list is stored whenever it is present. It is merged into the
                    // saved list only if the section_list string is not exactly empty and the
                    // saved list loads as non-null.
                    putPref(AppPrefs.getInstance(context).context, "served_section_list", Gson().toJson(it))
                    if (getPrefString(AppPrefs.getInstance(context).context, "section_list") != "") {
                        val sectionList = AppPrefs.getInstance(context).sectionList
                        if (sectionList != null) {
                            sectionList.update(it)
                            AppPrefs.getInstance(context).sectionList = sectionList
                        }
                    }
                }
                val mysteryBoxToggle = t.mysteryBoxToggle
                putPref(AppPrefs.getInstance(context).context, "mysteryBoxToggle", mysteryBoxToggle)
                // A zero margin removes the key instead of storing 0.
                if (t.articleViewBottomMargin != 0) {
                    val articleViewBottomMargin = t.articleViewBottomMargin
                    putPref(AppPrefs.getInstance(context).context, "article_view_bottom_margin", articleViewBottomMargin)
                }
                else {
                    removePref(AppPrefs.getInstance(context).context, "article_view_bottom_margin")
                }
                AppPrefs.getInstance(context).setAlarmCount(t.alarmCount)
                val loginReward = t.loginReward
                putPref(AppPrefs.getInstance(context).context, "login_reward", loginReward)
                val invitationEncouragePopupMessage = t.invitationEncouragePopupMessage
                putPref(AppPrefs.getInstance(context).context, "invitation_reward", invitationEncouragePopupMessage)
                // Overwrites SplashCache.splashes with the served list on every successful fetch.
                SplashCache.splashes = t.splashList
                // The optional update dialog is queued only when selectUpdate is true,
                // recentAppVersion is non-empty and it differs from the cached value. An equal
                // cached value skips it.
                if (t.system?.selectUpdate == true && !t.system?.recentAppVersion.isNullOrEmpty()) {
                    val didCacheRecentAppVersion = getPrefString(AppPrefs.getInstance(context).context, "cached_update_popup_recent_app_version")
                    if (didCacheRecentAppVersion != t.system?.recentAppVersion) {
                        // Unlike the blocking dialogs, this one has a later-option button and is
                        // inserted into DialogQueue instead of being shown at once.
                        TableDialog(
                                parentContext = context,
                                title = "업데이트 안내",
                                message = "새로운 버전이 출시 되었어요\n업데이트 후 이용해주세요",
                                positiveText = "업데이트",
                                negativeText = "나중에 할래요",
                                cancelable = false)
                                .apply {
                                    onPositiveClick = SelectUpdateAction(this)
                                    onNegativeClick = UpdateLaterAction(this)
                                    onShow = CacheRecentVersionAction(this, t)
                                    onOutsideClick = DialogQueueSkipAction
                                }
                                .also {
                                    DialogQueue.insert(dialog = it)
                                }
                    }
                }
                val noticeCount = t.noticeMain?.list?.size ?: 0
                if (noticeCount > 0) {
                    val cachedNoticeIds = AppPrefs.getInstance(context).skippedNoticeIds
                    // Each notice is queued in list order unless its id is among the skipped ids:
                    // for ids a, b, c with b skipped, a and c are queued.
                    t.noticeMain?.list?.forEach { notice ->
                        if (!cachedNoticeIds.contains(notice.noticeId)) {
                            BirthNoticeDialog(
                                    context,
                                    notice)
                                    .apply {
                                        setPositiveCallback(NoticeClickAction(this, notice, this@MetaResponseAwaitWorker))
                                        setShowCallback(NoticeShowAction(this, notice))
                                        cancelCallback = NoticeCancelAction(this, notice)
                                        setNegativeCallback(DialogQueueAdvanceAction)
                                    }
                                    .also {
                                        DialogQueue.insert(dialog = it)
                                    }
                        }
                    }
                }
                // Invitation notices are considered only while a user is present in the AppUtils
                // singleton.
                if (AppUtils.getSingleton(context).user != null) {
                    val invitationSuccessNoticeCount = t.invitationSuccessNotice?.list?.size ?: 0
                    if (invitationSuccessNoticeCount > 0) {
                        // A count above zero ensures the list and its first element exist. If
                        // element 0's accepted time equals the cached id, every invitation dialog
                        // is skipped.
                        val acceptedDateTime = t.invitationSuccessNotice!!.list!!.get(0).unixAcceptedDatetime
                        if (acceptedDateTime != getPrefString(AppPrefs.getInstance(context).context, "cached_invitation_success_notice_id")) {
                            val cachedId = getPrefString(AppPrefs.getInstance(context).context, "cached_invitation_success_notice_id")
                            // Holds element 0's time; nulling it after first use leaves later
                            // dialogs without an onShow handler.
                            var filterInvitations: CacheInvitationNoticeAction? = CacheInvitationNoticeAction(this@MetaResponseAwaitWorker, acceptedDateTime)
                            // Only notices newer than the cached one are shown
                            var trueInvitations: List<MetaResponse.InvitationSuccessNotice.Notice> = ArrayList()
                            // Times are compared as strings. With a cached "100", notices "120"
                            // and "090" leave only "120". An empty or null cache keeps all
                            // notices, and a null time counts as empty.
                            t.invitationSuccessNotice?.list?.forEach { notice ->
                                if (cachedId.isNullOrEmpty() || (notice.unixAcceptedDatetime ?: "").compareTo(cachedId) > 0) {
                                    trueInvitations = trueInvitations.plus(notice)
                                }
                            }
                            trueInvitations.forEachIndexed { index, invitationSuccessNotice ->
                                val dialog = InvitationSuccessDialog(context, invitationSuccessNotice, false)
                                        .apply {
                                            onPositiveClick = ShowTabThenAction(this@MetaResponseAwaitWorker, InvitationFollowUpAction)
                                            // Every dialog but the last gets the negative-all
                                            // handler: with three dialogs, indexes 0 and 1 get it
                                            // and index 2 does not.
                                            if (trueInvitations.size > 1 && index < trueInvitations.size - 1) {
                                                onNegativeAllClick = RunCallbackAction(InvitationFollowUpAction)
                                            }
                                            // Only the first dialog caches the accepted notice id
                                            filterInvitations?.also {
                                                onShow = it
                                                filterInvitations = null
                                            }
                                            onNegativeClick = DialogQueueNextAction
                                        }
                                DialogQueue.insert(dialog = dialog)
                            }
                        }
                    }
                }
                // Release happens once the dialogs are queued, not when they are dismissed, so the
                // group can complete while they still wait.
                release()
                return false
            }

            override fun error(t: MetaResponse?, code: Int) {
                super.error(t, code)
                // The title is the server message, or a fixed fallback text when the message is
                // null or empty.
                TableDialog(
                        parentContext = context,
                        title = if (t?.message.isNullOrEmpty()) "네트워크 연결이 불안정합니다\n잠시 후 다시 시도해주세요" else t?.message,
                        positiveText = "다시 시도",
                        negativeText = "닫기",
                        cancelable = false)
                        .apply {
                            // Retry reruns fetchMeta; close hands the worker to
                            // FinishActivityLambda, which finishes an Activity context.
                            onPositiveClick = RetryLambda(this@MetaResponseAwaitWorker)
                            onNegativeClick = FinishActivityLambda(this@MetaResponseAwaitWorker)
                        }
                        .show()
                // register adds this worker's id only once, so repeated errors leave one pending
                // entry, which a later successful retry's release removes.
                register()
            }
        }.execute()
    }

    companion object {

        /**
         * Switches the main pager to tabIndex. A context that isn't MainActivity, a missing pager
         * or any other failure is ignored.
         */
        fun showMainTab(awaitWorker: MetaResponseAwaitWorker, tabIndex: Int) {
            try {
                (awaitWorker.context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem = tabIndex
            }
            catch (e: Throwable) {}
        }
    }
}
