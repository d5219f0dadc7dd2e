/*
 * Shows one article in a web view and rewards signed-in readers for reading time through a
 * draggable timer. onCreate parses the article from the intent extra and calls loadPage, which on
 * first load lays out the views and loads the link with app query parameters. updateTimerState
 * opens a reading session on the server (articleIn) and animates the timer. stopTracking reports
 * the unsent time, shows the reward toast and clears the session; onPause ends the session, and
 * scrolling or onResume start a new one. invalidateTooltip picks at most one tooltip from the
 * shared flags, and toggleRelateArticle fades the related-article panel in or out.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.webkit.WebChromeClient
import app.callbacks.ArticleProgressToggle
import app.callbacks.ArticleProgressUpdater
import app.callbacks.ArticleViewAnimationTask
import app.callbacks.ArticleViewClickListener
import app.callbacks.BaseActivity
import app.callbacks.TimerTickHandler
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import app.binding.html.AppUtils
import api.ApiServiceProvider
import api.ResponseHandler
import app.launch.PermissionHelper
import app.launch.RefreshScheduler
import app.util.dpToPx
import app.util.getNavigationBarHeight
import app.util.getPrefBoolean
import app.util.getRealScreenHeight
import app.util.getScreenWidth
import app.util.getStatusBarHeight
import app.util.hideKeyboard
import app.util.isActivityAlive
import app.util.putPref
import app.dialog.TableDialog
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_article_view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.BuildConfig
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.item.ArticleIn
import kr.alreto.app.item.ArticleOut
import kr.alreto.app.item.User
import app.prefs.AppPrefs
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.isVisible
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent

class ArticleViewActivity : BaseActivity() {
    /**
     * Time not yet reported for the current session; stopTracking sends it only when positive and
     * resets it to 0 right after queuing the request, whatever the outcome.
     */
    var unsentTime: Int = 0

    /**
     * Set when the server reports a reward exception; it stops updateTimerState from opening new
     * sessions and selects the exception tooltip in invalidateTooltip.
     */
    var hasException: Boolean = false
    /**
     * Starts at 1 so the content-limit tooltip, which needs a value of 0 or less, stays hidden
     * until a server value arrives.
     */
    var remainingArticleTime: Int = 1
    /**
     * Set once the content-limit tooltip has appeared; after that no new session is opened and
     * that tooltip is not shown again.
     */
    var contentLimitShown: Boolean = false

    /**
     * Set only by the first loadPage; invalidateTooltip delays its tooltip animation by 500 ms
     * while less than 500 ms have passed since then.
     */
    var lastResumeTime: Long = 0
    /**
     * Registered with RefreshScheduler in onResume and removed from it in onPause.
     */
    var trackingSession: RefreshScheduler.DelayedTask? = null


    var lastTrackTime: Long = 0

    /**
     * When false, toggleRelateArticle never fades the related-article content in.
     */
    var tooltipEnabled = true
    var returnedFromLogin = false
    /**
     * -1 means not yet set; updateTimerState fills it only in that state, and stopTracking and
     * scrolling keep it at 0 or above afterwards.
     */
    var savedProgress: Int = -1

    /**
     * Alpha animation of the related-article content that is running now; RelateAnimatorListener
     * clears it when the animation ends.
     */
    var relateAnimator: Animator? = null

    /**
     * One-shot action, run and cleared the first time the related panel is asked to show while its
     * container is hidden.
     */
    var pendingAction: (() -> Unit)? = null

    var unusedAnimator: Animator? = null
    var article: Article? = null

    /**
     * In-flight flags for the session request and the time report; the scroll handler opens no new
     * session while either is true.
     */
    var loadingInProgress: Boolean = false
    var sendingPoints: Boolean = false

    /**
     * Set once stopTracking sends a report; the content-limit tooltip can appear only after that.
     */
    var timerStarted = false
    /**
     * Current server reading session; null means none is open, which lets updateTimerState request
     * a new one.
     */
    var articleIn: ArticleIn? = null

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Starts a timer animation for the given seconds and hands TimerTickHandler the progress of
     * the next reward boundary as its target. With max 30, progress 12 and seconds 60,
     * untilNextReward is 30 - 12 % 30 = 18 and targetProgress is min(18, 60) + 12 = 30. Nothing
     * runs without a session, for seconds of 0 or less, or when max is 0 or less, which also keeps
     * the modulo from dividing by zero.
     */
    fun animateTimer(seconds: Int) {
        if (articleIn != null && seconds > 0 && progress_timer.max.toInt() > 0) {
            // Held in an IntRef so the last seen progress is shared with TimerTickHandler.
            val lastProgress = Ref.IntRef()
            lastProgress.element = progress_timer.progress.toInt()
            val untilNextReward = progress_timer.max.toInt() - lastProgress.element % progress_timer.max.toInt()
            val currentProgress = progress_timer.progress.toInt()
            val targetProgress = min(untilNextReward, seconds) + currentProgress
            progress_timer.animateProgress(seconds, 1000L, TimerTickHandler(lastProgress, this, targetProgress))
        }
    }

    // Adds the app's query parameters that the URL does not carry yet, then loads it.
    private fun loadUrlWithParams(url: String, withAppParams: Boolean) {
        // A parameter is appended only when the URL lacks it or has it empty and the value here is
        // non-empty, so a userId already in the URL is kept.
        val params = ArrayMap<String, String?>()
        params["userId"] = AppUtils.getSingleton(this).userId
        params["appVersion"] = "2.0.5"
        // The widget flag and the debug flag are added only on first load; the reload after login
        // passes false.
        if (withAppParams) {
            params["relativeWidgetYn"] = AppPrefs.getInstance(this).isRelativeWidget().toString()
            if (BuildConfig.BUILD_TYPE == "debug") {
                params["newspicDev"] = "true"
            }
        }
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        for (key in params.keys) {
            if (uri.getQueryParameter(key).isNullOrEmpty() && !params[key].isNullOrEmpty()) {
                builder.appendQueryParameter(key, params[key])
            }
        }
        webView.loadUrl(builder.toString())
    }

    /**
     * Any touch in the window hides the soft keyboard before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // File chooser result: it is parsed into URIs for the pending web callback, which is
            // then cleared even if delivery throws, so no result goes through it twice.
            2002 -> {
                val webChromeClient = webView.chromeClient
                if (webChromeClient != null) {
                    try {
                        webChromeClient.fileUploadCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                    } catch (_: Throwable) {
                    }
                    webChromeClient.fileUploadCallback = null
                }
            }
            // Successful login: tooltips are reset and the current page is reloaded without
            // first-load setup, which appends the now known userId if the URL lacks it.
            1000 -> if (resultCode == Activity.RESULT_OK) {
                invalidateTooltip()
                returnedFromLogin = true
                loadPage(false)
            }
        }
    }

    override fun onBackPressed() {
        // Back walks the web history first and closes the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.drawable.drawableWhite)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_view)
        // Called by the web view when a page needs login; the dialog's positive button runs
        // LoginRedirectAction, and a failure to show the dialog is ignored.
        webView?.onLoginRequired = {
            try {
                val tableDialog = TableDialog(this, "로그인이 필요한 서비스입니다", "카카오톡으로 간편 로그인하고 이용해주세요", negativeText = "나중에 할래요")
                tableDialog.onPositiveClick = LoginRedirectAction(tableDialog, this)
                tableDialog.onOutsideClick = EmptyAction
                tableDialog.show()
            } catch (_: Exception) {
            }
        }
        // One-time analytics events for guests: each pref flag is written before its event is
        // sent, so the 10-total-page-view and 20-session-page-view events fire at most once per
        // stored preferences.
        if (!AppPrefs.getInstance(this).context.getPrefBoolean("sent_of_10th_page_view") && !AppPrefs.getInstance(this).isLoggedIn() && AppPrefs.getInstance(this).pageViewCount >= 10) {
            putPref(AppPrefs.getInstance(this).context, "sent_of_10th_page_view", true)
            Adjust.trackEvent(DeviceIdAdjustEvent(this, "ADJUST_EVENT_TOKEN_10TH_PAGE_VIEW"))
        }
        if (!AppPrefs.getInstance(this).context.getPrefBoolean("sent_of_20th_page_view") && !AppPrefs.getInstance(this).isLoggedIn() && AppPrefs.getInstance(this).sessionPageViewCount >= 20) {
            putPref(AppPrefs.getInstance(this).context, "sent_of_20th_page_view", true)
            Adjust.trackEvent(DeviceIdAdjustEvent(this, "ADJUST_EVENT_TOKEN_20TH_PAGE_VIEW"))
        }
        // The article arrives as JSON in the intent; a missing article or link later makes
        // loadPage close the screen.
        article = Gson().fromJson(intent.getStringExtra("article"), Article::class.java)
        AppPrefs.getInstance(this).setLastArticleId(article?.articleId ?: "")
        loadPage(true)
    }

    /**
     * A new intent closes this screen and starts a fresh one, so the new article goes through
     * onCreate instead of reusing this state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }

    override fun onPause() {
        // Pausing stops the animation, reports unsent time and closes the session, then
        // unregisters the tracking task; onResume registers it again.
        progress_timer.cancelAnimation()
        stopTracking(null)
        val lastSession = trackingSession
        if (lastSession != null) {
            RefreshScheduler.removeMatching(listener = lastSession)
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results of PermissionHelper's request on API 23 or later are handled here.
        if (Build.VERSION.SDK_INT < 23 || requestCode != PermissionHelper.requestCode) {
            return
        }
        val len = grantResults.size
        var i = 0
        while (i < len) {
            // Any non-zero result is a denial: the pending callback gets false and is cleared, and
            // the remaining results are not checked.
            if (grantResults[i] != 0) {
                // The app settings page opens only if no rationale was shown yet and the system
                // would not show one.
                if (!PermissionHelper.rationaleShown && !PermissionHelper.shouldShowRationale(
                        this,
                        arrayOf(*permissions)
                    )
                ) {
                    PermissionHelper.openAppSettings(this)
                }
                val callback = PermissionHelper.pendingCallback
                if (callback != null) {
                    callback(false)
                }
                PermissionHelper.pendingCallback = null
                return
            }
            i++
        }
        // No result was a denial, so the callback gets true before it is cleared.
        val callback2 = PermissionHelper.pendingCallback
        if (callback2 != null) {
            callback2(true)
        }
        PermissionHelper.pendingCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Opens a new session or resumes the guest timer; the tracking task is registered again
        // with lastTrackTime reset to 0.
        updateTimerState()
        val lastSession = trackingSession
        if (lastSession != null) {
            lastTrackTime = 0
            RefreshScheduler.register(lastSession)
        }
    }

    /**
     * When the related container is visible, its content fades toward show; otherwise a show
     * request only runs the one-shot pendingAction.
     */
    fun toggleRelateArticle(show: Boolean) {
        if (container_relate_article.isVisible()) {
            // Nothing to do when the content is already in the requested state, or when a show is
            // asked while tooltips are disabled.
            if (container_relate_article_content.isVisible() == show || (show && !tooltipEnabled)) {
                return
            }
            // Listeners are removed before cancel so the old animation's end callback neither sets
            // visibility nor clears the new animator.
            relateAnimator?.removeAllListeners()
            relateAnimator?.cancel()
            relateAnimator = null
            // Starts from the current alpha, so a reversed fade continues from where it is instead
            // of jumping.
            val animator = ObjectAnimator.ofFloat(container_relate_article_content, View.ALPHA, container_relate_article_content.alpha, if (show) 1.0f else 0.0f)
            animator.addListener(RelateAnimatorListener(show, this))
            animator.setDuration(200L)
            animator.start()
            relateAnimator = animator
            return
        }
        if (show) {
            val action = pendingAction
            action?.invoke()
            pendingAction = null
        }
    }

    /**
     * Guests get a demo fill of the timer up to 30; signed-in users get a new server session when
     * none is open and nothing blocks rewards.
     */
    fun updateTimerState() {
        val user: User? = AppUtils.getSingleton(this).user
        if (user == null) {
            // For a guest at progress 12 the value is 18, so animateProgress gets 18 and
            // CoinDropHider gets target 30 to stop the coin drop there; at 30 or more nothing
            // animates and the coin drop is turned off.
            val value: Float = 30 - progress_timer.progress
            if (value > 0.0f) {
                progress_timer.animateProgress(value.toInt(), 1000L, CoinDropHider((progress_timer.progress + value).toInt(), this))
            }
            coin_drop_view.animToGo = value > 0.0f
            coin_drop_view.startAnimations()
        } else if (articleIn == null && AppUtils.getSingleton(this).user != null && !hasException && !contentLimitShown && !AppPrefs.getInstance(this).isMemberBlocked()) {
            // Cleared in the response, so the scroll handler may try again after a failed request.
            loadingInProgress = true
            ApiServiceProvider.getApiService(this).logArticleIn(article?.articleId, article?.type).enqueue(ResponseHandler<ArticleIn> { statusRes, _ ->
                loadingInProgress = false

                statusRes?.let { value ->
                    progress_timer.max = value.accumulateTime.toFloat()
                    progress_timer.progress = value.userTime.toFloat() % value.accumulateTime
                    remainingArticleTime = value.articleTime
                    // Runs only while savedProgress is still -1, which holds just for the first
                    // session, and only when some progress already exists.
                    if (progress_timer.progress > 0.0f && savedProgress == -1) {
                        savedProgress = value.idleTime + progress_timer.progress.toInt()
                    }
                }
                // Assigned even when the response is null, which leaves no session, so a later
                // scroll can request one again.
                articleIn = statusRes

                articleIn?.let { value ->
                    if (value.accumulateTime > 0) {
                        tv_tooltip_progress.text = "콘텐츠를 보는 시간을 측정하여 ${value.accumulateTime}초에 한번씩 포인트를 적립해드려요"
                    }
                    // With reading time left, the timer animates up to the idle limit and the coin
                    // drop runs; with none left, tooltips are re-evaluated and the coin drop
                    // stops.
                    if (value.articleTime > 0) {
                        animateTimer(min(value.articleTime, value.idleTime))
                        coin_drop_view.animToGo = true
                        coin_drop_view.startAnimations()
                    } else {
                        invalidateTooltip()
                        coin_drop_view.animToGo = false
                    }
                }
            })
        }
    }


    /**
     * Closes the current session: when time is unsent it reports it, and in every case it lowers
     * savedProgress by one reward period and clears articleIn and unsentTime at once, without
     * waiting for the response. stopCallback runs only after a saved reward that raised no
     * exception.
     */
    fun stopTracking(stopCallback: (() -> Unit)?) {
        articleIn?.let { current ->
            if (unsentTime > 0) {
                timerStarted = true
                // Cached because the fields are reset right after the request is queued, before
                // the response arrives.
                val cachedRemainingTime: Int = current.articleTime
                val cachedUnsentTime = unsentTime
                sendingPoints = true
                ApiServiceProvider.getApiService(this).logArticleOut(article?.articleId, article?.type, cachedUnsentTime.toString()).enqueue(ResponseHandler<ArticleOut> { res, error ->
                    sendingPoints = false
                    if (error == null && res != null) {
                        // Reward saved: the user is refreshed and the points are toasted; an
                        // exception flag still shows the exception tooltip and skips the rest.
                        if (res.result && res.saveResult) {
                            AppUtils.getSingleton(this).refresh()
                            AppUtils.showToast(this, "콘텐츠 보기 보상으로 ${res.savePoint}포인트가 적립됐어요", 1)
                            if (res.exceptionResult) {
                                hasException = true
                                tv_tooltip_exception.text = res.exceptionMessage1
                                tv_tooltip_exception_message.text = res.exceptionMessage2
                                invalidateTooltip()
                                return@ResponseHandler
                            }
                            // With articleTime 40 and 30 sent, 10 remains; with 45 sent, -5
                            // remains and the content-limit tooltip may appear.
                            remainingArticleTime = cachedRemainingTime - cachedUnsentTime
                            if (remainingArticleTime <= 0) {
                                invalidateTooltip()
                            }
                            stopCallback?.invoke()
                        } else if (res.exceptionResult) {
                            hasException = true
                            tv_tooltip_exception.text = res.exceptionMessage1
                            tv_tooltip_exception_message.text = res.exceptionMessage2
                            invalidateTooltip()
                        } else {
                            // Accepted but not saved: remaining time is updated only when it has
                            // run out.
                            if (res.result) {
                                val timeLeft = cachedRemainingTime - cachedUnsentTime
                                if (timeLeft <= 0) {
                                    remainingArticleTime = timeLeft
                                    invalidateTooltip()
                                }
                            }
                        }
                    }
                })
            }
            // savedProgress 50 with accumulateTime 30 becomes 20, and 10 becomes 0.
            savedProgress = max(0, savedProgress - current.accumulateTime)
            articleIn = null
            unsentTime = 0
        }
    }

    /**
     * Lays out the header and timer, wires dragging and the web view callbacks, and defers the
     * related-widget request.
     */
    fun setupViews() {
        // With a translucent status bar the header grows and the content moves down by the bar
        // height.
        if (isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight()
            container_header.layoutParams.height += statusBarHeight
            container_content.setPadding(0, container_content.paddingTop + statusBarHeight, 0, 0)
        }

        container_back.setOnClickListener(ArticleViewClickListener(this, 9))

        // Vertical space below the header; areaWidth is the largest timer Y, and safeBottom also
        // keeps the bottom padding free. With areaHeight 2000, timerSize 200 and 100 px padding,
        // areaWidth is 1800 and safeBottom 1700.
        val areaHeight: Float = (getRealScreenHeight() - getNavigationBarHeight() - container_header.layoutParams.height).toFloat()
        // The timer size is its progress view width plus vertical padding, used for both axes.
        val timerSize = container_timer.paddingBottom + (container_timer.paddingTop + progress_timer.layoutParams.width)
        val dust = dpToPx(this, AppPrefs.getInstance(this).bottomPadding)
        val areaWidth = areaHeight - timerSize
        val safeBottom = areaWidth - dust
        var pos = AppPrefs.getInstance(this).getTimerPosition()

        // (-1, -1) means no saved position: the timer starts at the left edge and as low as
        // allowed, since Y is clamped to safeBottom.
        if (pos[0] == -1.0f && pos[1] == -1.0f) {
            pos = floatArrayOf(0.0f, areaWidth)
        }
        container_timer.translationX = pos[0]
        container_timer.translationY = max(0.0f, min(safeBottom, pos[1]))
        container_timer.visibility = View.VISIBLE

        // Touch coordinates are view-local, so adding the offset from the down point moves the
        // view along with the finger.
        container_timer.setOnTouchListener(object : View.OnTouchListener {
            private var downX: Float = 0.0f
            private var downY: Float = 0.0f
            private var isDragging = false
            private val touchSlop = getScreenWidth() * 0.01f

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) {
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        isDragging = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // While a tooltip is open the timer does not follow the finger.
                        if (container_tooltip.visibility != View.VISIBLE) {
                            container_timer.translationX += event.x - downX
                            container_timer.translationY += event.y - downY
                        }
                        // Drag is latched once the finger moves more than 1% of the screen width
                        // in x plus y, and stays set until the next down.
                        if (isDragging || abs(event.x - downX) + abs(event.y - downY) > touchSlop) {
                            isDragging = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Snaps to the nearer side: a timer centre left of the screen middle goes
                        // to 0, otherwise flush with the right edge.
                        var targetX = if (container_timer.translationX + timerSize / 2 < getScreenWidth() / 2) {
                            0.0f
                        } else {
                            getScreenWidth().toFloat() - timerSize
                        }
                        var targetY = max(0.0f, min(safeBottom, container_timer.translationY))

                        // With a tooltip open the timer goes back to its saved spot and a tap
                        // clicks it; without one, only a tap clicks it.
                        if (container_tooltip.visibility == View.VISIBLE) {
                            var savedPos = AppPrefs.getInstance(this@ArticleViewActivity).getTimerPosition()
                            if (savedPos[0] == -1.0f && savedPos[1] == -1.0f) {
                                savedPos = floatArrayOf(0.0f, areaHeight - timerSize)
                            }
                            targetX = savedPos[0]
                            targetY = max(0.0f, min(safeBottom, savedPos[1]))
                            if (!isDragging) {
                                container_timer.performClick()
                            }
                        } else if (!isDragging) {
                            container_timer.performClick()
                        }
                        // The snapped position is saved before the 250 ms overshoot animation
                        // starts.
                        AppPrefs.getInstance(this@ArticleViewActivity).setTimerPosition(floatArrayOf(targetX, targetY))
                        container_timer.animate().translationX(targetX).translationY(targetY).setDuration(250L).setInterpolator(OvershootInterpolator()).start()
                    }
                }
                // Every event is consumed, so clicks reach the timer only through the performClick
                // calls above.
                return true
            }
        })

        invalidateTooltip()
        // Shared holders passed to ArticleProgressToggle for page-change handling.
        val changed = Ref.BooleanRef()
        val lastUrl = Ref.ObjectRef<String>()

        val webViewInstance = webView
        webViewInstance.pageChanged = ArticleProgressToggle(changed, lastUrl, this)
        webViewInstance.progressChanged = ArticleProgressUpdater(this)

        // The related-widget request is deferred into pendingAction and runs when
        // toggleRelateArticle first asks to show while the container is hidden.
        if (AppPrefs.getInstance(this).isRelativeWidget()) {
            pendingAction = {
                val apiService = ApiServiceProvider.getApiService(this@ArticleViewActivity)
                val relateWidget = apiService.getRelateWidget(article?.articleId)
                relateWidget.enqueue(ResponseHandler(RelateArticleResponseHandler(this@ArticleViewActivity)))
            }
        }

        val webViewListener = webView
        // Scrolling while the timer animates extends savedProgress: with articleTime 60,
        // unsentTime 20, idleTime 15 and progress 10 it becomes 10 + min(40, 15) = 25. While the
        // timer is idle, a new session is requested if none is open or in flight.
        webViewListener.scrollChanged = { _, _, _, _ ->
            if (progress_timer.isAnimating()) {
                articleIn?.let {
                    val timeLeft = max(0, it.articleTime - unsentTime)
                    val currentProgress = progress_timer.progress
                    val idleTime = it.idleTime
                    savedProgress = (currentProgress + min(timeLeft, idleTime)).toInt()
                }
            } else {
                if (!loadingInProgress && !sendingPoints && articleIn == null && isActivityAlive()) {
                    updateTimerState()
                }
            }
        }
    }

    /**
     * Hides every tooltip, then shows at most one, chosen in order: guest login (first time),
     * reward progress (first time), reward exception, and content limit (once per screen). Each
     * choice sets its own click codes on the tooltip and timer; the default timer code is 0.
     */
    fun invalidateTooltip() {
        container_tooltip.visibility = View.GONE

        // Only ViewGroup children are hidden; other child views keep their visibility.
        val childCount = container_tooltip_contents.childCount
        if (childCount > 0) {
            var i = 0
            do {
                val i2 = i + 1
                val childAt = container_tooltip_contents.getChildAt(i)

                if (childAt is ViewGroup) {
                    childAt.visibility = View.GONE
                }

                if (i2 >= childCount) {
                    break
                }

                i = i2
            } while (true)
        }

        container_timer.setOnClickListener(ArticleViewClickListener(this, 0))
        val user: User? = AppUtils.getSingleton(this).user
        var tooltipShown: Boolean = false

        // The pref flag is written when shown, so the login and progress tooltips each appear once
        // per stored preferences.
        if (user == null && !AppPrefs.getInstance(this).context.getPrefBoolean("article_login_tooltip_shown")) {
            AnalyticsTracker.track(this, "LOGIN_DIALOG_OPEN")
            putPref(AppPrefs.getInstance(this).context, "article_login_tooltip_shown", true)
            container_tooltip_login.visibility = View.VISIBLE
            tv_tooltip_login?.text = Html.fromHtml("포인트를 적립을 위해 <b><u>여기를 눌러 로그인</u></b>하세요")

            container_tooltip_contents.setOnClickListener(ArticleViewClickListener(this, 1))

            container_timer?.setOnClickListener(ArticleViewClickListener(this, 2))
            tooltipShown = true
        } else if (user != null && !AppPrefs.getInstance(this).context.getPrefBoolean("article_progress_tooltip_shown")) {
            putPref(AppPrefs.getInstance(this).context, "article_progress_tooltip_shown", true)
            container_tooltip_progress.visibility = View.VISIBLE

            // Uses 30 in the text when no session accumulateTime is known.
            val accumulateTime = articleIn?.accumulateTime ?: 0
            if (accumulateTime > 0) {
                tv_tooltip_progress?.text = "콘텐츠를 보는 시간을 측정하여 ${articleIn?.accumulateTime}초에 한번씩 포인트를 적립해드려요"
            } else {
                tv_tooltip_progress?.text = "콘텐츠를 보는 시간을 측정하여 30초에 한번씩 포인트를 적립해드려요"
            }

            container_tooltip_contents.setOnClickListener(ArticleViewClickListener(this, 3))
            container_timer.setOnClickListener(ArticleViewClickListener(this, 4))

            tooltipShown = true
        } else if (user != null && hasException && !AppPrefs.getInstance(this).isMemberBlocked()) {
            val preferencesInstance = AppPrefs.getInstance(this)
            val currentDateString = AppPrefs.formatDate(Date(), "yyyyMMdd")!!
            putPref(preferencesInstance.context, "shown_article_reward_exception", currentDateString)

            val archieveType = article?.type
            AnalyticsTracker.track(this, "DAILY_POINT_LIMIT_DIALOG_OPEN", contentType = archieveType)

            container_tooltip_exception.visibility = View.VISIBLE

            container_tooltip_contents?.setOnClickListener(ArticleViewClickListener(this, 5))

            container_timer?.setOnClickListener(ArticleViewClickListener(this, 6))

            // Closes the tooltip by itself after five seconds.
            launch {
                delay(5000L)
                container_tooltip_contents.performClick()
            }

            tooltipShown = true
        } else if (user != null && remainingArticleTime <= 0 && !contentLimitShown && timerStarted) {
            // Needs a reported session (timerStarted) and no time left; the flag makes it show
            // once per screen.
            contentLimitShown = true

            val archieveType = article?.type
            AnalyticsTracker.track(this, "CONTENT_POINT_LIMIT_DIALOG_OPEN", contentType = archieveType)

            container_tooltip_article_time_limit.visibility = View.VISIBLE
            container_tooltip_contents?.setOnClickListener(ArticleViewClickListener(this, 7))
            container_timer?.setOnClickListener(ArticleViewClickListener(this, 8))
            launch {
                delay(5000L)
                container_tooltip_contents.performClick()
            }

            tooltipShown = true
        }

        val container = container_tooltip_contents
        val progressWidth = progress_timer.layoutParams.width
        // The tooltip content is padded by the timer width on the side where the timer sits, with
        // paddingTop as the base for the other sides.
        if (container_timer.translationX < getScreenWidth() / 2) {
            container.setPadding(container.paddingTop + progressWidth, container.paddingTop, container.paddingTop, container.paddingBottom)
        } else {
            container.setPadding(container.paddingTop, container.paddingTop, container.paddingTop + progressWidth, container.paddingBottom)
        }

        if (tooltipShown) {
            // Within 500 ms of the first load the animation waits 500 ms; otherwise it starts at
            // once.
            val delayTime: Long = if (lastResumeTime + 500L < System.currentTimeMillis()) 0L else 500L
            container_tooltip.visibility = View.VISIBLE
            container_tooltip.postDelayed(ArticleViewAnimationTask(this, 0), delayTime)
        }
    }

    /**
     * First load records the time, sets up views and loads the article link with all parameters;
     * later calls reload the current URL, adding only userId and appVersion when missing.
     */
    fun loadPage(isFirstLoad: Boolean) {
        try {
            if (isFirstLoad) {
                lastResumeTime = System.currentTimeMillis()
                setupViews()
            }
            if (isFirstLoad) {
                try {
                    loadUrlWithParams(article!!.link!!, true)
                } catch (_: Throwable) {
                    val url = article!!.link!!
                    val relativeWidget = AppPrefs.getInstance(this).isRelativeWidget()

                    webView.loadUrl(if (relativeWidget) "$url&relativeWidgetYn=$relativeWidget" else url)
                }
            } else {
                try {
                    loadUrlWithParams(webView.url!!, false)
                } catch (_: Exception) {
                }
            }
        } catch (_: Throwable) {
            // Any failure left over, such as a null article or link that the fallback rethrows,
            // closes the screen.
            finish()
        }
    }

}
