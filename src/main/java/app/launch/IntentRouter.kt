/*
 * Routes the intent that launched the main screen to a destination. It first records and tracks
 * push-notification extras, then sends the user to a screen chosen either by a newspic or
 * kakao-scheme deep link or by JSON extras named article, prize, poll or weather, or by a type
 * string. Destinations that need a signed-in user check AppUtils' userId and otherwise show a
 * TableDialog whose positive button wraps the pending destination in a LoginRedirectAction. State
 * is shared through AppPrefs (executed push id, visit path, cached invitation code) and through
 * the LoginCallbacks callback fields. routeLaunchIntent clears the extras and replaces the
 * activity intent when it finishes, so a repeated call finds nothing left to route.
 */
package app.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.ResponseHandler
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.binding.html.AppUtils
import app.dialog.TableDialog
import app.popup.DialogDismissAction
import app.popup.LoginRedirectAction
import app.prefs.AppPrefs
import app.util.getPrefString
import app.util.putPref
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import kr.alreto.app.R
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.PollListActivity
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.activity.PrizeHistoryActivity
import kr.alreto.app.activity.WeatherDetailActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Poll
import kr.alreto.app.item.Prize
import kr.alreto.app.item.Weather
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

class IntentRouter(val context: Context) {
    /**
     * Casts on every access, so any use throws ClassCastException unless the router was built with
     * an Activity context.
     */
    private val activity: Activity
        get() = context as Activity

    /**
     * Read live from the activity on every access, so after routeLaunchIntent swaps in a fresh
     * Intent at its end, this returns that empty intent.
     */
    val activityIntent: Intent
        get() = activity.intent

    /**
     * Runs the DeepLinkAction for the given type at once when a userId exists. Otherwise it defers
     * the action behind the login dialog. Unlike openPrize, no outside-click handler is set on the
     * dialog here.
     */
    fun requireLoginThen(type: String?) {
        val action = DeepLinkAction(type, this)
        val userNum = AppUtils.getSingleton(context).userId
        if (userNum != null) {
            action()
            return
        }

        TableDialog(
                parentContext = context,
                title = "로그인이 필요한 서비스입니다",
                message = "카카오톡으로 간편 로그인하고 이용해주세요",
                negativeText = "나중에 할래요"
        ).apply {
            onPositiveClick = LoginRedirectAction(this, action, this@IntentRouter)
            show()
        }
    }

    /**
     * Returns null when the key is missing and also when Gson throws on malformed JSON, because
     * runCatching swallows the exception. A new Gson instance is built on every call.
     */
    fun <T> parseExtra(bundle: Bundle, key: String, type: Class<T>): T? =
            runCatching { bundle.getString(key)?.let { Gson().fromJson(it, type) } }.getOrNull()

    fun openPoll(id: String?, myReplyLayer: Boolean) {
        // Switches the main pager to index 3 before opening the list. runCatching ignores the
        // failure when the context is not a MainActivity or the pager is absent, so the activity
        // still starts.
        runCatching { (context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(3) }
        val intent = Intent(context, PollListActivity::class.java)
                .putExtra("id", id)
                .putExtra("myReplyLayer", myReplyLayer)
        context.startActivity(intent)
    }

    fun openPrize(prizeId: String?) {
        // A null or empty id returns before the tab switch, the dialog and the analytics event, so
        // nothing happens at all.
        if (prizeId.isNullOrEmpty()) return

        runCatching { (context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(3) }

        // The trailing Unit makes the lambda's type () -> Unit, which is the same shape the other
        // deferred destinations pass to LoginRedirectAction.
        val start = {
            context.startActivity(Intent(context, PrizeEnterActivity::class.java).putExtra("prize_id", prizeId))
            Unit
        }

        val userNum = AppUtils.getSingleton(context).userId
        if (userNum != null) {
            start()
            return
        }

        TableDialog(
                parentContext = context,
                title = "로그인이 필요한 서비스입니다",
                message = "카카오톡으로 간편 로그인하고 이용해주세요",
                negativeText = "나중에 할래요"
        ).apply {
            onPositiveClick = LoginRedirectAction(this, start, this@IntentRouter)
            // Unlike requireLoginThen, this dialog also gives tapping outside it a
            // DialogDismissAction.
            onOutsideClick = DialogDismissAction(this)
            show()
        }

        // Reached only on the logged-out path, because the signed-in path returns earlier, so the
        // event counts shown join popups only.
        AnalyticsTracker.track(context, "POINT_MAIN_JOIN_POPUP_OPEN")
    }

    /**
     * Handles the launch in two stages. First comes push bookkeeping, which is entered when
     * alarmYn is Y or a pushId is present. Then comes destination routing, chosen by the intent
     * scheme or by the extras. changeTab decides whether tab switches run now or are left in
     * LoginCallbacks.logoutCallback.
     */
    fun routeLaunchIntent(changeTab: Boolean) {
        // Without extras an empty bundle is used, so push handling is skipped but newspic and
        // kakao scheme links are still routed and the intent is cleared.
        val extras = activityIntent.extras ?: Bundle()

        val pushId = extras.getString("pushId", "")
        val alarmYn = extras.getString("alarmYn", "")
        // Compared after uppercasing, so alarmYn values "y" and "Y" both mark the
        // notification-list flow.
        val notiFlow = alarmYn?.uppercase() == "Y"

        if (notiFlow || !pushId.isNullOrEmpty()) {
            // A push that was already handled stops routing altogether
            if (!notiFlow && !pushId.isNullOrEmpty() && pushId != "0") {
                val executedPushId = getPrefString(AppPrefs.getInstance(context).context, "executed_push_id")
                if (executedPushId == pushId) return
            }

            val prefs = AppPrefs.getInstance(context)
            putPref(prefs.context, "visit_path", "push_noti")
            // Both the visit path and its timestamp are written before any parsing, so even a push
            // with unreadable payloads counts as a push visit.
            prefs.setVisitPathMs(System.currentTimeMillis())

            val article = parseExtra(extras, "article", Article::class.java)
            val prize = parseExtra(extras, "prize", Prize::class.java)
            val poll = parseExtra(extras, "poll", Poll::class.java)
            val alarm = parseExtra(extras, "alarm", AlarmListResponse.Alarm::class.java)
            val weather = parseExtra(extras, "weather", Weather::class.java)

            // Takes the reward from the rewardPoint extra only for a signed-in user. For example
            // "50" becomes 50, while a missing value, "abc" (NumberFormatException caught) or a
            // logged-out user all become 0.
            val alarmRewardPointAmount =
                    if (AppUtils.getSingleton(context).userId != null)
                        runCatching { extras.getString("rewardPoint")?.toInt() ?: 0 }.getOrDefault(0)
                    else 0

            // A positive reward hands the pushId to ExecutedPushRequest. Without one, the pushId
            // is stored directly as executed_push_id, which the check above compares on the next
            // launch.
            if (alarmRewardPointAmount > 0) {
                ExecutedPushRequest(pushId, extras, context).execute()
            } else {
                putPref(AppPrefs.getInstance(context).context, "executed_push_id", pushId)
            }

            // Any null along alarm, its rewardPoint or a non-numeric value throws inside
            // runCatching and yields 0, so AlarmDeleteRequest runs only for an alarm payload with
            // a positive numeric reward.
            val rewardPoint = runCatching { alarm!!.rewardPoint!!.toInt() }.getOrDefault(0)
            if (rewardPoint > 0) AlarmDeleteRequest(alarm, context).execute()

            // Defaults to "N" when absent. Only a testYn of Y or y skips both the analytics call
            // and the Adjust event.
            val testYn = extras.getString("testYn", "N")?.uppercase()
            if (testYn != "Y") {
                val currentScreen = if (notiFlow) "NOTIFICATION_PUSH_CLICK" else "PUSH_CLICK"

                // notiPoint comes from the alarm's own rewardPoint in the notification-list flow
                // and from the rewardPoint extra otherwise. Every other field is null when its
                // payload was missing or failed to parse.
                AnalyticsTracker.track(
                        context,
                        currentScreen,
                        contentType = article?.type,
                        articleId = article?.articleId,
                        providerId = article?.providerId,
                        providerName = article?.providerName,
                        categoryId = article?.categoryId,
                        prizeId = prize?.prizeId,
                        pushId = pushId,
                        notiPoint = if (notiFlow) alarm?.rewardPoint else alarmRewardPointAmount.toString(),
                        recomType = article?.recomType,
                        recomScore = article?.recomScore,
                        pollId = poll?.pollId,
                        landingType = alarm?.landingType,
                        alarmKey = alarm?.alarmKey,
                        alarmId = alarm?.alarmId,
                        alarmType = alarm?.alarmType,
                        alarmSequence = alarm?.sequence,
                        landingId = alarm?.landingId,
                        landingSubId = alarm?.landingSubId,
                        responseUnit = ResponseHandler(ReloadOnErrorAction(this, notiFlow))
                )

                Adjust.trackEvent(DeviceIdAdjustEvent(context, "YOUR_ADJUST_EVENT_TOKEN"))
            }
        }

        // Once push handling is done, routing continues here unless the duplicate-push check above
        // returned early.
        val scheme = activityIntent.scheme
        when {
            // Only these two schemes route by URI. Any other scheme, or none, falls to the
            // extras-based branch below.
            scheme == "newspic" || scheme == context.getString(R.string.kakao_scheme) -> {
                var action = ""
                // A link with no data URI returns here, which also skips the clearing of extras
                // and intent at the end of this method.
                val uri = activityIntent.data ?: return

                if (scheme == "newspic") action = uri.host ?: ""
                else if (scheme == context.getString(R.string.kakao_scheme)) action = uri.getQueryParameter("action") ?: ""

                when (action) {
                    "article" -> {
                        val id = uri.getQueryParameter("id")
                        // An article link without an id does nothing. Otherwise
                        // MainBirthControllerHost receives the id together with changeTab.
                        if (!id.isNullOrEmpty()) MainBirthControllerHost(id, changeTab, context).execute()
                    }
                    "prize" -> openPrize(uri.getQueryParameter("id"))
                    "prizeHistory" -> context.startActivity(Intent(context, PrizeHistoryActivity::class.java))
                    "attendance", "mission" -> {
                        // Passes the lowercase action from the link, whereas the extras branch
                        // passes an uppercased type to requireLoginThen.
                        val q = DeepLinkAction(action, this)
                        val userNum = AppUtils.getSingleton(context).userId
                        if (userNum != null) {
                            q()
                        } else {
                            TableDialog(
                                    parentContext = context,
                                    title = "로그인이 필요한 서비스입니다",
                                    message = "카카오톡으로 간편 로그인하고 이용해주세요",
                                    negativeText = "나중에 할래요"
                            ).apply {
                                onPositiveClick = LoginRedirectAction(this, q, this@IntentRouter)
                                show()
                            }
                        }
                    }
                    "poll" -> openPoll(uri.getQueryParameter("id"), false)
                    "my" -> runCatching { (context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(4) }
                    "invitation" -> {
                        // The code parameter is cached in prefs even when it is null, and the
                        // InvitationCodeAction is parked in LoginCallbacks.unlinkCallback instead
                        // of running now.
                        putPref(AppPrefs.getInstance(context).context, "cached_invitation_code", uri.getQueryParameter("code"))
                        LoginCallbacks.unlinkCallback = InvitationCodeAction(uri, this)
                    }
                    "weather" -> {
                        val id = uri.getQueryParameter("id")
                        if (!id.isNullOrEmpty()) {
                            // Opens the detail screen with no timestamp. It is deferred behind the
                            // login dialog when no userId exists.
                            val r: () -> Unit = {
                                WeatherDetailActivity.start(context, id, timeStamp = null)
                            }

                            val userNum = AppUtils.getSingleton(context).userId
                            if (userNum != null) {
                                r()
                            } else {
                                TableDialog(
                                        parentContext = context,
                                        title = "로그인이 필요한 서비스입니다",
                                        message = "카카오톡으로 간편 로그인하고 이용해주세요",
                                        negativeText = "나중에 할래요"
                                ).apply {
                                    onPositiveClick = LoginRedirectAction(this, r, this@IntentRouter)
                                    show()
                                }
                            }
                        }
                    }
                    "birth" -> BirthCheckRequest(this, context).execute()
                    else -> {
                        // Unknown actions come from links meant for a newer app version
                        if (action.isNotEmpty()) {
                            TableDialog(
                                    parentContext = context,
                                    title = "업데이트 안내",
                                    message = "새로운 버전에서 지원되는 기능입니다\n업데이트 후 이용해주세요",
                                    positiveText = "업데이트",
                                    cancelable = true
                            ).apply {
                                onPositiveClick = UpdatePromptPositive(this)
                                show()
                            }
                        }
                    }
                }
            }

            else -> {
                // The extras are checked in a fixed order: article, then prize, then poll, then
                // weather, then type. Only the first non-empty one is routed, so an intent
                // carrying both article and prize opens the article.
                val q = activityIntent.extras?.getString("article", "")
                if (q.isNullOrEmpty()) {
                    val devTabIndex = activityIntent.extras?.getString("prize", "")
                    if (devTabIndex.isNullOrEmpty()) {
                        val weatherJson = activityIntent.extras?.getString("poll", "")
                        if (weatherJson.isNullOrEmpty()) {
                            val weatherJson1 = activityIntent.extras?.getString("weather", "")
                            if (weatherJson1.isNullOrEmpty()) {
                                // Uppercased before matching, so "mission" and "MISSION" behave
                                // the same. An unmatched or missing type does nothing.
                                val extra = activityIntent.extras?.getString("type", "")?.uppercase()
                                when {
                                    extra == "ATTENDANCE" || extra == "MISSION" -> requireLoginThen(extra)
                                    extra == "PRIZE_HISTORY" -> context.startActivity(Intent(context, PrizeHistoryActivity::class.java))
                                    extra == "BIRTH" -> BirthCheckRequest(this, context).execute()
                                    extra == "MY_PAGE" -> {
                                        val h: () -> Unit = {
                                            runCatching { (context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(4) }
                                        }
                                        // The tab switch is parked in the shared logoutCallback.
                                        // With changeTab true it is cleared and run at once,
                                        // otherwise it stays there for whoever later invokes it.
                                        LoginCallbacks.logoutCallback = h
                                        if (changeTab) {
                                            LoginCallbacks.logoutCallback = null
                                            h()
                                        }
                                    }
                                }
                            } else {
                                // Parsed again from the intent instead of reusing the earlier
                                // weather value. A payload without an id opens nothing.
                                val weather = runCatching { Gson().fromJson(activityIntent.getStringExtra("weather"), Weather::class.java) }.getOrNull()
                                if (!weather?.id.isNullOrEmpty()) {
                                    val r: () -> Unit = {
                                        WeatherDetailActivity.start(context, weather?.id, timeStamp = null)
                                    }

                                    val userNum = AppUtils.getSingleton(context).userId
                                    if (userNum != null) {
                                        r()
                                    } else {
                                        TableDialog(
                                                parentContext = context,
                                                title = "로그인이 필요한 서비스입니다",
                                                message = "카카오톡으로 간편 로그인하고 이용해주세요",
                                                negativeText = "나중에 할래요"
                                        ).apply {
                                            onPositiveClick = LoginRedirectAction(this, r, this@IntentRouter)
                                            show()
                                        }
                                    }
                                }
                            }
                        } else {
                            // A poll that fails to parse is dropped silently. Otherwise its own
                            // myReplyLayer flag is passed through.
                            val pollItemObj = runCatching { Gson().fromJson(activityIntent.getStringExtra("poll"), Poll::class.java) }.getOrNull()
                            if (pollItemObj != null) openPoll(pollItemObj.pollId, pollItemObj.myReplyLayer)
                        }
                    } else {
                        // The whole prize path sits in runCatching, so an exception thrown while
                        // parsing, switching tabs or starting the activity synchronously is
                        // swallowed.
                        runCatching {
                            val prizeItemObj = Gson().fromJson(activityIntent.getStringExtra("prize"), Prize::class.java)
                            val h: () -> Unit = {
                                runCatching { (context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(3) }
                            }
                            LoginCallbacks.logoutCallback = h
                            if (changeTab) {
                                LoginCallbacks.logoutCallback = null
                                h()
                            }

                            val start = {
                                context.startActivity(Intent(context, PrizeEnterActivity::class.java).putExtra("prize_id", prizeItemObj.prizeId))
                            }

                            val userNum = AppUtils.getSingleton(context).userId
                            if (userNum != null) {
                                start()
                            } else {
                                TableDialog(
                                        parentContext = context,
                                        title = "로그인이 필요한 서비스입니다",
                                        message = "카카오톡으로 간편 로그인하고 이용해주세요",
                                        negativeText = "나중에 할래요"
                                ).apply {
                                    onPositiveClick = LoginRedirectAction(this, start, this@IntentRouter)
                                    onOutsideClick = DialogDismissAction(this)
                                    show()
                                }

                                // Logged only when the login dialog is shown, matching openPrize.
                                AnalyticsTracker.track(context, "POINT_MAIN_JOIN_POPUP_OPEN")
                            }
                        }
                    }
                } else {
                    // Unlike the prize branch, the tab-0 switch is only stored in logoutCallback
                    // and is never run here, whatever changeTab is. The article is opened through
                    // its own show method.
                    val articleItemObj = runCatching { Gson().fromJson(activityIntent.getStringExtra("article"), Article::class.java) }.getOrNull()
                    if (articleItemObj != null) {
                        val h: () -> Unit = {
                            runCatching { (context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(0) }
                        }
                        LoginCallbacks.logoutCallback = h

                        articleItemObj.show(context)
                    }
                }
            }
        }

        // The launch data is consumed once
        activityIntent.extras?.clear()
        (context as MainActivity).intent = Intent()
    }

    companion object {
        /**
         * Starts LoginActivity with request code 1000, which the calling activity's
         * onActivityResult receives together with the result.
         */
        fun startLoginForResult(router: IntentRouter) {
            val intent = Intent(router.context, LoginActivity::class.java)
            (router.context as Activity).startActivityForResult(intent, 1000)
        }
    }
}
