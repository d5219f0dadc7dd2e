/*
 * Hosts an embedded YouTube player for one article passed in as JSON, lists related videos beneath
 * it, and drives a draggable circular timer that meters viewing time for points. onCreate lays out
 * the header, a 16:9 player box and the timer, then calls invalidateTooltip and loadArticleData,
 * which starts playVideo and fetches the related list. updateTimerState either animates the timer
 * for logged-out users or sends logArticleIn for logged-in ones. Points gathered in pendingPoints
 * are posted by sendPendingPoints, whose reply sets exceptionShown and remainingPoints, which
 * invalidateTooltip reads to pick a panel. releaseYoutubePlayer tears the player down and then
 * flushes pending points, so any path that drops the player also settles the points.
 */
package kr.alreto.app.activity

import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.holder2.RelationAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import api.ResponseHandler
import com.adjust.sdk.Adjust
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.gson.Gson
import app.prefs.AppPrefs
import app.util.ViewUtils
import app.binding.html.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.toast.ArticleRewardToast
import app.callbacks.BaseActivity
import app.callbacks.CoinDropCallback
import app.callbacks.DraggableTimerTouchListener
import app.callbacks.TaskRunnable
import app.callbacks.YoutubePlayerListener
import app.callbacks.YoutubeProgressHandler
import app.callbacks.YoutubeViewClickListener
import app.util.getNavigationBarHeight
import app.util.getPrefBoolean
import app.util.getPrefFloat
import app.util.getPrefLong
import app.util.getRealScreenHeight
import app.util.getScreenWidth
import app.util.getStatusBarHeight
import app.util.isActivityAlive
import app.util.putPref
import youtube.YouTubePlayerBridge
import java.util.Date
import kotlin.math.abs
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.item.ArticleIn
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.CoinDropView
import kr.alreto.app.widget.RippleLayout
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class YoutubeViewActivity : BaseActivity() {
    /**
     * Set in onCreate; invalidateTooltip waits 500 ms before showing a tooltip while less than
     * half a second has passed since then.
     */
    var startTimeMillis = 0L
    /**
     * Points collected and not yet posted; sendPendingPoints posts them only when above zero and
     * zeroes them afterwards.
     */
    var pendingPoints = 0
    var timerOffset = 0
    @JvmField
    val timerDuration = 45
    var orientationListener: OrientationEventListener? = null
    /**
     * One-shot flag: when set, the next onConfigurationChanged skips the fullscreen sync and then
     * clears it.
     */
    var skipOrientationChange = false
    var orientationChanging = false
    var article:  Article? = null
    /**
     * True while the player is in fullscreen; onBackPressed then leaves fullscreen instead of
     * closing the activity.
     */
    var fullscreen = false
    var youtubeFragment: YouTubePlayerSupportFragment? = null
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Guards playVideo so further calls do nothing once a load has begun; in the code here only a
     * failed cue resets it.
     */
    var loadingVideo = false
    /**
     * Viewing session data: its articleTime caps the points and its accumulateTime feeds the
     * progress tooltip text. While it is null, updateTimerState may send logArticleIn.
     */
    var pendingArticleIn:  ArticleIn? = null
    /**
     * Becomes true once a point post is sent; the per-content limit tooltip requires it, so that
     * panel cannot appear before any points were posted.
     */
    var pointsEligible = false
    /**
     * Starts at 1 so the limit tooltip, which needs zero or less, stays hidden until a post reply
     * computes a real remainder.
     */
    var remainingPoints = 1
    /**
     * Set by an exception reply; together with limitShown it stops updateTimerState from sending
     * further logArticleIn calls.
     */
    var exceptionShown = false
    var limitShown = false
    public override fun onActivityResult(requestCode: Int, 
                                         resultCode: Int, 
                                         data:  Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code -1 equals RESULT_OK. Request 1000 returning OK re-evaluates the tooltip,
        // because the user state it reads may have changed; request 5000 returning OK passes OK on
        // and closes this screen.
        if (requestCode == 1000) {
            if (resultCode == -1) {
                invalidateTooltip()
            }
        } else if (requestCode == 5000 && resultCode == -1) {
            setResult(RESULT_OK)
            finish()
        }
    }

    public override fun onBackPressed() {
        // In fullscreen the first back press only forces portrait and tells the player bridge to
        // leave fullscreen; if the bridge throws, the player is released.
        if (fullscreen) {
            fullscreen = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            try {
                if (youTubePlayer != null) {
                    (youTubePlayer as YouTubePlayerBridge).setFullscreen(false)
                }
            } catch (ex: Throwable) {
                releaseYoutubePlayer()
            }
        } else {
            super.onBackPressed()
        }
    }

    public override fun onConfigurationChanged(newConfig:  Configuration) {
        super.onConfigurationChanged(newConfig)
        // skipOrientationChange suppresses exactly one change: it is cleared at the end whether or
        // not it was set.
        if (!skipOrientationChange) {
            orientationChanging = true
            val requested = getRequestedOrientation()
            // Follow the device orientation only while no fixed orientation is requested
            if (requested != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && requested != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && requested != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                // When the activity is no longer alive the player is left untouched.
                if (!isActivityAlive(this)) {
                    return
                }
                try {
                    // Landscape puts the player into fullscreen and portrait takes it out; any
                    // error from the bridge releases the player.
                    when (newConfig.orientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> if (youTubePlayer != null) {
                            (youTubePlayer as YouTubePlayerBridge).setFullscreen(true)
                        }
                        Configuration.ORIENTATION_PORTRAIT -> if (youTubePlayer != null) {
                            (youTubePlayer as YouTubePlayerBridge).setFullscreen(false)
                        }
                    }
                } catch (ex: Throwable) {
                    releaseYoutubePlayer()
                }
            }
        }
        skipOrientationChange = false
    }

    public override fun onCreate(savedInstanceState:  Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_view)
        // Sends the tenth-page-view event only for logged-out users with at least 10 page views,
        // and only while its stored flag is unset; the flag is set first so the event is not sent
        // again.
        if (!getPrefBoolean(AppPrefs.getInstance(this).context, "sent_of_10th_page_view", false) && !AppPrefs.getInstance(this).isLoggedIn() && AppPrefs.getInstance(this).pageViewCount >= 10) {
            putPref(AppPrefs.getInstance(this).context, "sent_of_10th_page_view", true)
            Adjust.trackEvent(DeviceIdAdjustEvent(this, "YOUR_ADJUST_EVENT_TOKEN_10TH_PAGE_VIEW"))
        }
        // Logged-out users whose session page view count is 20 or more trigger the
        // twentieth-page-view event and set its flag.
        if (!AppPrefs.getInstance(this).isLoggedIn() && AppPrefs.getInstance(this).sessionPageViewCount >= 20) {
            putPref(AppPrefs.getInstance(this).context, "sent_of_20th_page_view", true)
            Adjust.trackEvent(DeviceIdAdjustEvent(this, "YOUR_ADJUST_EVENT_TOKEN_20TH_PAGE_VIEW"))
        }
        // The article arrives as a JSON string extra; loadArticleData later dereferences its id
        // and link with !!.
        article = Gson().fromJson(getIntent().getStringExtra("article"), Article::class.java)
        startTimeMillis = System.currentTimeMillis()
        // With a translucent status bar the header grows by the bar's height; this must happen
        // before containerHeight is computed below, which subtracts the header height.
        if (ViewUtils.isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight(this)
            (findViewById<RelativeLayout>(R.id.container_header).getLayoutParams()).height += statusBarHeight
        }
        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(YoutubeViewClickListener(this, 0))
        (findViewById<RelativeLayout>(R.id.container_youtube).getLayoutParams()).height = (getScreenWidth(this) * 0.5625f).toInt() + 1
        val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        recyclerView.setLayoutManager(
            ScrollNormalizeLinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false)
        )
        recyclerView.setAdapter(RelationAdapter())
        // Height available below the header. The timer may be dragged between the player's bottom
        // (youtubeBottomBound) and maxBottomPx, which keeps the whole timer, paddings included, on
        // screen.
        val containerHeight = (getRealScreenHeight(this) - getNavigationBarHeight(this) - (findViewById<RelativeLayout>(R.id.container_header).getLayoutParams()).height).toFloat()
        val timerWidth = (findViewById<CircularProgressView>(R.id.progress_timer).getLayoutParams()).width
        val timerBottomBound = (findViewById<RelativeLayout>(R.id.container_timer).getPaddingTop() + timerWidth + (findViewById<RelativeLayout>(R.id.container_timer).getPaddingBottom())) 
        val youtubeBottomBound = (findViewById<RelativeLayout>(R.id.container_youtube).getLayoutParams()).height 
        val maxBottomPx = containerHeight - timerBottomBound
        var savedPosition = AppPrefs.getInstance(this).getTimerPosition()
        // (-1, -1) means no stored position, so the timer starts at the left edge and the lowest
        // allowed spot.
        if (savedPosition[0] == -1f && savedPosition[1] == -1f) {
            savedPosition = floatArrayOf(0f, maxBottomPx)
        }
        findViewById<RelativeLayout>(R.id.container_timer).setTranslationX(savedPosition[0])
        // The saved Y is clamped into [youtubeBottomBound, maxBottomPx], so a position saved on
        // another screen cannot put the timer over the player or off screen; with bounds 608 and
        // 1500, a saved 2000 becomes 1500.
        findViewById<RelativeLayout>(R.id.container_timer).setTranslationY(Math.max(youtubeBottomBound.toFloat(), Math.min(maxBottomPx, savedPosition[1])))
        findViewById<RelativeLayout>(R.id.container_timer).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.container_timer).setOnTouchListener(DraggableTimerTouchListener(this, timerBottomBound, youtubeBottomBound.toFloat(), maxBottomPx, containerHeight))
        // Evaluated before any data loads, so pendingArticleIn is still null here.
        invalidateTooltip()
        loadArticleData(false)
    }

    public override fun onDestroy() {
        // Releasing before super also posts any pending points while the views still exist.
        releaseYoutubePlayer()
        super.onDestroy()
    }

    public override fun onPause() {
        // Saves the timer progress together with a timestamp, so onResume can tell whether it is
        // resuming right after this pause.
        putPref(AppPrefs.getInstance(this).context, "cached_youtube_progress", (findViewById<CircularProgressView>(R.id.progress_timer)).progress)
        putPref(AppPrefs.getInstance(this).context, "cached_youtube_progress_ms", System.currentTimeMillis())
        if (orientationListener != null) {
            orientationListener!!.disable()
        }
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        if (orientationListener != null) {
            orientationListener!!.enable()
        }
        // Restores the progress only if the resume comes within 500 ms of the save: saved at 10
        // 000 ms and resumed at 10 300 ms restores it, while resuming at 10 800 ms keeps the
        // view's own value.
        if (abs(getPrefLong(AppPrefs.getInstance(this).context, "cached_youtube_progress_ms", 0) - System.currentTimeMillis()) < 500) {
            findViewById<CircularProgressView>(R.id.progress_timer).progress = getPrefFloat(AppPrefs.getInstance(this).context, "cached_youtube_progress", 0.0f)
        }
    }

    /**
     * Clears youTubePlayer before calling release so no other path reaches a player being torn
     * down; errors from release are ignored so the remaining cleanup still runs.
     */
    fun releaseYoutubePlayer() {
        val fragment = youtubeFragment
        try {
            val oldPlayer = youTubePlayer
            youTubePlayer = null
            if (oldPlayer != null) {
                (oldPlayer as YouTubePlayerBridge).release(true)
            }
        } catch (ex: Throwable) {
        }
        // commitAllowingStateLoss lets the removal run even after the state is saved, for example
        // when called from onDestroy.
        if (fragment != null) {
            val trans = this.getSupportFragmentManager().beginTransaction()
            trans.remove(fragment)
            trans.commitAllowingStateLoss()
        }
        findViewById<RelativeLayout>(R.id.container_youtube).removeAllViews()
        findViewById<RelativeLayout>(R.id.container_youtube).setVisibility(View.GONE)
        // Forces portrait and stops the timer animation, then flushes pending points with no
        // callback.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
        sendPendingPoints(null)
    }

    /**
     * Posts pendingPoints for the current article through logArticleOut, then clears the pending
     * state at once without waiting for the reply. The coin view's animToGo is reset first in
     * every case.
     */
    fun sendPendingPoints(callback: (() -> kotlin.Unit)?) {
        (findViewById<CoinDropView>(R.id.coin_drop_view)).animToGo = false
        if (pendingPoints > 0 && pendingArticleIn != null) {
            pointsEligible = true
            // Session values are copied into locals because the fields are reset below, before the
            // reply arrives.
            val thresholdTime = pendingArticleIn!!.articleTime
            val usedPoints = pendingPoints
            val apiService = ApiServiceProvider.getApiService(this)
            apiService.logArticleOut(article?.articleId, article?.type, usedPoints.toString()).enqueue(ResponseHandler(
                { response, throwable ->
                    if (throwable != null || response == null) {
                    } else if (response.result && response.saveResult) {
                        AppUtils.getSingleton(this).refresh()
                        if (!fullscreen) {
                            ArticleRewardToast.show(this, "콘텐츠 보기 보상으로 " + response.savePoint + "포인트가 적립됐어요", Toast.LENGTH_LONG)
                        }
                        if (response.exceptionResult) {
                            exceptionShown = true
                            findViewById<DefaultTextView>(R.id.tv_tooltip_exception).setText(response.exceptionMessage1)
                            findViewById<DefaultTextView>(R.id.tv_tooltip_exception_message).setText(response.exceptionMessage2)
                            invalidateTooltip()
                        } else {
                            remainingPoints = thresholdTime - usedPoints
                            if (remainingPoints <= 0) {
                                invalidateTooltip()
                            }
                            callback?.invoke()
                        }
                    } else if (response.exceptionResult) {
                        exceptionShown = true
                        findViewById<DefaultTextView>(R.id.tv_tooltip_exception).setText(response.exceptionMessage1)
                        findViewById<DefaultTextView>(R.id.tv_tooltip_exception_message).setText(response.exceptionMessage2)
                        invalidateTooltip()
                    } else if (response.result) {
                        val remaining = thresholdTime - usedPoints
                        if (remaining <= 0) {
                            remainingPoints = remaining
                            invalidateTooltip()
                        }
                    }
                }
            ))
        }
        pendingArticleIn = null
        pendingPoints = 0
    }

    /**
     * minimal skips storing this article as the last one viewed; both modes start playback and
     * reload the related list. A failure to start playback, such as a missing link, is ignored so
     * that the related list still loads.
     */
    fun loadArticleData(minimal: Boolean) {
        if (!minimal) {
            AppPrefs.getInstance(this).setLastArticleId(article?.articleId ?: "")
        }
        try {
            playVideo(this, article!!.link!!, 0, 2)
        } catch (ex: Throwable) {
        }
        val apiService = ApiServiceProvider.getApiService(this)
        // The related-videos reply goes to the adapter through ArticleListUpdater.
        apiService.getVideoRelations(article!!.articleId, article!!.providerName).enqueue(ResponseHandler(
            { response, _ -> run { this@YoutubeViewActivity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).getAdapter()?.update(false, ArticleListUpdater(this@YoutubeViewActivity, response)) } }
        ))
    }

    /**
     * Hides every tooltip panel and resets the timer's click action, then picks at most one panel
     * in fixed priority: login hint, progress explanation, exception notice, per-content limit.
     * The first two are each shown only while their stored flag is unset; the limit panel is shown
     * once per activity through limitShown.
     */
    fun invalidateTooltip() {
        findViewById<RippleLayout>(R.id.container_tooltip).setVisibility(View.GONE)
        val tooltipChildCount = (findViewById<RelativeLayout>(R.id.container_tooltip_contents)).getChildCount()
        if (tooltipChildCount > 0) {
            for (i in 0 until tooltipChildCount) {
                val childView = (findViewById<RelativeLayout>(R.id.container_tooltip_contents)).getChildAt(i) 
                // Only ViewGroup children are hidden; any other view inside the container keeps
                // its visibility.
                if (childView is ViewGroup) {
                    (childView as ViewGroup).setVisibility(View.GONE)
                }
            }
        }
        findViewById<RelativeLayout>(R.id.container_timer).setOnClickListener(YoutubeViewClickListener(this, 1))
        val user = AppUtils.getSingleton(this).user
        var showTooltip = false
        if (user == null && !getPrefBoolean(AppPrefs.getInstance(this).context, "article_login_tooltip_shown", false)) {
            AnalyticsTracker.track(this, "LOGIN_DIALOG_OPEN")
            putPref(AppPrefs.getInstance(this).context, "article_login_tooltip_shown", true)
            (findViewById<RelativeLayout>(R.id.container_tooltip_login)).setVisibility(View.VISIBLE)
            (findViewById<DefaultTextView>(R.id.tv_tooltip_login)).setText(Html.fromHtml("포인트를 적립을 위해 <b><u>여기를 눌러 로그인</u></b>하세요"))
            (findViewById<RelativeLayout>(R.id.container_tooltip_contents)).setOnClickListener(YoutubeViewClickListener(this, 2))
            (findViewById<RelativeLayout>(R.id.container_timer)).setOnClickListener(YoutubeViewClickListener(this, 3))
            showTooltip = true
        } else if (user != null && !getPrefBoolean(AppPrefs.getInstance(this).context, "article_progress_tooltip_shown", false)) {
            putPref(AppPrefs.getInstance(this).context, "article_progress_tooltip_shown", true)
            (findViewById<RelativeLayout>(R.id.container_tooltip_progress)).setVisibility(View.VISIBLE)
            // The interval in the text comes from the session's accumulateTime when it is
            // positive; otherwise 30 seconds is shown.
            if ((pendingArticleIn?.accumulateTime ?: 0) > 0) {
                (findViewById<DefaultTextView>(R.id.tv_tooltip_progress)).setText("콘텐츠를 보는 시간을 측정하여 " + (pendingArticleIn?.accumulateTime) + "초에 한번씩 포인트를 적립해드려요")
            } else {
                (findViewById<DefaultTextView>(R.id.tv_tooltip_progress)).setText("콘텐츠를 보는 시간을 측정하여 30초에 한번씩 포인트를 적립해드려요")
            }
            (findViewById<RelativeLayout>(R.id.container_tooltip_contents)).setOnClickListener(YoutubeViewClickListener(this, 4))
            (findViewById<RelativeLayout>(R.id.container_timer)).setOnClickListener(YoutubeViewClickListener(this, 5))
            showTooltip = true
        } else if (user != null && exceptionShown && !AppPrefs.getInstance(this).hasReachedDailyLimit()) {
            // Records the current date as yyyyMMdd when the exception notice is shown.
            putPref(AppPrefs.getInstance(this).context, "shown_youtube_article_reward_exception", AppPrefs.formatDate(Date(), "yyyyMMdd")!!)
            AnalyticsTracker.track(this, "DAILY_POINT_LIMIT_DIALOG_OPEN", providerName = article?.type)
            (findViewById<LinearLayout>(R.id.container_tooltip_exception)).setVisibility(View.VISIBLE)
            (findViewById<RelativeLayout>(R.id.container_tooltip_contents)).setOnClickListener(YoutubeViewClickListener(this, 6))
            (findViewById<RelativeLayout>(R.id.container_timer)).setOnClickListener(YoutubeViewClickListener(this, 7))
            // After 5 seconds the tooltip container is clicked programmatically, running the same
            // listener a tap would.
            launch {
                delay(5000)
                (this@YoutubeViewActivity.findViewById<RelativeLayout>(R.id.container_tooltip_contents)).performClick()
            }
            showTooltip = true
        } else if (user != null && remainingPoints <= 0 && !limitShown && pointsEligible) {
            limitShown = true
            AnalyticsTracker.track(this, "CONTENT_POINT_LIMIT_DIALOG_OPEN", providerName = article?.type)
            (findViewById<RelativeLayout>(R.id.container_tooltip_article_time_limit)).setVisibility(View.VISIBLE)
            (findViewById<RelativeLayout>(R.id.container_tooltip_contents)).setOnClickListener(YoutubeViewClickListener(this, 8))
            (findViewById<RelativeLayout>(R.id.container_timer)).setOnClickListener(YoutubeViewClickListener(this, 9))
            launch {
                delay(5000)
                (this@YoutubeViewActivity.findViewById<RelativeLayout>(R.id.container_tooltip_contents)).performClick()
            }
            showTooltip = true
        }
        val tooltipContents = findViewById<RelativeLayout>(R.id.container_tooltip_contents)
        // Puts extra padding, equal to the timer's width, on the side where the timer sits: left
        // when the timer's X is in the left half of the screen, right otherwise. The top padding
        // serves as the base for both sides.
        if ((findViewById<RelativeLayout>(R.id.container_timer)).getTranslationX() < getScreenWidth(this) / 2) {
            tooltipContents.setPadding(tooltipContents.getPaddingTop() + (findViewById<CircularProgressView>(R.id.progress_timer)).getLayoutParams().width, tooltipContents.getPaddingTop(), tooltipContents.getPaddingTop(), tooltipContents.getPaddingBottom())
        } else {
            tooltipContents.setPadding(tooltipContents.getPaddingTop(), tooltipContents.getPaddingTop(), tooltipContents.getPaddingTop() + (findViewById<CircularProgressView>(R.id.progress_timer)).getLayoutParams().width, tooltipContents.getPaddingBottom())
        }
        
        if (showTooltip) {
            // Within 500 ms of onCreate the tooltip task is posted with a 500 ms delay; after that
            // it runs with no delay.
            val delay: Long = if (startTimeMillis + 500 < System.currentTimeMillis()) 0 else 500
            (findViewById<RippleLayout>(R.id.container_tooltip)).setVisibility(View.VISIBLE)
            (findViewById<RippleLayout>(R.id.container_tooltip)).postDelayed(TaskRunnable(this), delay)
        }
    }

    companion object {
        @JvmField
        val STATE_IDLE = 0

        /**
         * For a logged-out user, animates the timer toward 30 and lets the coin view animate only
         * while the player is ready. With progress 12, rawProgress is 18, the animation gets 18
         * over 1000 ms, and the target is 12 + 18 = 30. For a logged-in user, sends logArticleIn,
         * with its reply handled by YoutubeProgressHandler, only while no session is held, no
         * exception or limit was shown and the daily limit is not reached.
         */
        @JvmStatic fun updateTimerState(activity: YoutubeViewActivity) {
            if (AppUtils.getSingleton(activity).user == null) {
                val rawProgress = 30 - (activity.findViewById<CircularProgressView>(R.id.progress_timer)).progress
                if (rawProgress > 0 && activity.youTubePlayer != null && (activity.youTubePlayer as YouTubePlayerBridge).isReady()) {
                    // toInt truncates, so fractional progress is cut toward zero in both values.
                    val currentProgress = rawProgress.toInt()
                    val targetProgress = ((activity.findViewById<CircularProgressView>(R.id.progress_timer)).progress + rawProgress).toInt()
                    (activity.findViewById<CircularProgressView>(R.id.progress_timer)).animateProgress(currentProgress, 1000.toLong(), CoinDropCallback(targetProgress, activity))
                }
                (activity.findViewById<CoinDropView>(R.id.coin_drop_view)).animToGo = rawProgress > 0 && activity.youTubePlayer != null && (activity.youTubePlayer as YouTubePlayerBridge).isReady()
                (activity.findViewById<CoinDropView>(R.id.coin_drop_view)).startAnimations()
            } else if (activity.pendingArticleIn == null && AppUtils.getSingleton(activity).user != null && !activity.exceptionShown && !activity.limitShown && !AppPrefs.getInstance(activity).hasReachedDailyLimit()) {
                ApiServiceProvider.getApiService(activity).logArticleIn(activity.article?.articleId, activity.article?.type).enqueue(ResponseHandler(YoutubeProgressHandler(activity)))
            }
        }

        /**
         * Posts the pending points and passes the callback on; it runs only on a saved,
         * non-exception reply.
         */
        @JvmStatic fun resetPointTracking(activity: YoutubeViewActivity, callback: (() -> kotlin.Unit)?, seconds: Int) {
            activity.sendPendingPoints(callback)
        }

        /**
         * Does nothing while loadingVideo is set. Without a player it builds a
         * YouTubePlayerSupportFragment, initializes it with the stored API key and a listener that
         * receives the link, and returns without cueing. With a player it cues the link directly.
         */
        @JvmStatic fun playVideo(activity: YoutubeViewActivity, link: String, startTime: Int, versionCode: Int) {
            if (!activity.loadingVideo) {
                activity.loadingVideo = true
                if (activity.youTubePlayer == null) {
                    val youtubeFragment = YouTubePlayerSupportFragment()
                    val developerKey = AppPrefs.getInstance(activity).youtubeApiKey
                    val playerListener = YoutubePlayerListener(activity, link)
                    // Fails before initialize when the stored key is empty.
                    AppUtils.requireNonEmpty(developerKey, "Developer key cannot be null or empty")
                    youtubeFragment.initialize(developerKey, playerListener)
                    activity.findViewById<RelativeLayout>(R.id.container_youtube).removeAllViews()
                    // A black placeholder fills the box while the fragment loads; replace then
                    // puts the fragment into that same container.
                    activity.findViewById<RelativeLayout>(R.id.container_youtube).addView({
                        val blackView = View(activity)
                        blackView.setBackgroundColor(android.graphics.Color.BLACK)
                        blackView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                        blackView
                    }())
                    val trans = activity.getSupportFragmentManager().beginTransaction()
                    trans.replace(activity.findViewById<RelativeLayout>(R.id.container_youtube).getId(), youtubeFragment)
                    trans.commit()
                    activity.youtubeFragment = youtubeFragment
                    (activity.findViewById<RelativeLayout>(R.id.container_youtube)).setVisibility(View.VISIBLE)
                    return
                }
                // A cue failure clears loadingVideo and releases the player, which also flushes
                // pending points.
                try {
                    (activity.youTubePlayer as YouTubePlayerBridge).cueVideo(link)
                } catch (ex: Throwable) {
                    activity.loadingVideo = false
                    activity.releaseYoutubePlayer()
                }
            }
        }
    }
}
