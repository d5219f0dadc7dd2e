/*
 * Shows a prize detail screen with an optional embedded YouTube video. onCreate asks the user view
 * model for user details and restores the cached name, phone and email from a JSON preference. It
 * then prepares a hidden recycler view and calls loadPrizeDetail, which fetches the prize named by
 * the "prize_id" extra and binds the response through PrizeDetailBinder. playVideo adds a YouTube
 * fragment and uses isVideoLoading to refuse overlapping starts. That flag is cleared by
 * VideoBusyResetListener or on failure, while releaseVideo tears down the player and fragment on
 * back press and in onDestroy.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.callbacks.BaseActivity
import app.callbacks.PrizeEnterClickListener
import app.callbacks.PrizeRefreshListener
import app.prefs.AppPrefs
import app.util.ViewUtils
import app.dialog.InvitationPrizeDialog
import app.point.prize.PrizeAdapter
import app.recycler.RecyclerViewDecorator
import app.util.getPrefString
import app.util.getStatusBarHeight
import app.util.isActivityAlive
import api.ApiRequest
import api.ApiService
import com.adjust.sdk.Adjust
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.google.gson.Gson
import kr.alreto.app.R
import kr.alreto.app.item.Prize
import kr.alreto.app.item.PrizeEnterCache
import kr.alreto.app.item.UserViewModel
import kr.alreto.app.response.PrizeDetailResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import java.util.concurrent.atomic.AtomicBoolean

class PrizeEnterActivity : BaseActivity() {

    var isLoaded = false

    var isFullscreen = false

    /**
     * Set as soon as playVideo adds the fragment, while youTubePlayer is only set later, once
     * initialization succeeds; releaseVideo nulls both.
     */
    var youTubeFragment: YouTubePlayerSupportFragment? = null

    var youTubePlayer: YouTubePlayer? = null

    /**
     * Set true at the start of playVideo and cleared on initialization failure, on a cueVideo
     * exception, or by any VideoBusyResetListener callback.
     */
    var isVideoLoading = false

    var isBusy = AtomicBoolean(false)

    var prizeId: String? = null

    var prize: Prize? = null

    /**
     * Created on first access, which happens in onCreate; the provider is scoped to this activity,
     * so the same view model survives configuration changes.
     */
    val userViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).let {
            ViewModelProvider(this, it).get(UserViewModel::class.java)
        }
    }

    var rewardSectionTop = 0

    @JvmField
    var isShareEnabled = false

    @JvmField
    var isRequested = false

    var userName: String? = null

    var userPhone: String? = null

    var userEmail: String? = null

    /**
     * Each press undoes one layer: with a fullscreen video, the first press leaves fullscreen, the
     * second releases the video and the third closes the screen. If leaving fullscreen throws, the
     * video is released instead.
     */
    override fun onBackPressed() {
        when {
            isFullscreen -> {
                isFullscreen = false
                try {
                    youTubePlayer?.setFullscreen(false)
                } catch (e: Throwable) {
                    releaseVideo()
                }
            }
            (youTubePlayer != null) -> {
                releaseVideo()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_enter)
        userViewModel.userDetail(this, false)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight(this)
            val layoutParams = findViewById<RelativeLayout>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarHeight
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(
                PrizeEnterClickListener(this, 0))
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(
                PrizeRefreshListener(this))

        val appPrefs = AppPrefs.getInstance(this)
        // Gson returns null for a null or empty string, and a thrown parse error is mapped to null
        // too, so both cases fall back to an empty PrizeEnterCache.
        val cache = try {
            Gson().fromJson(appPrefs.context.getPrefString("cached_prize_enter"), PrizeEnterCache::class.java)
        } catch (e: Throwable) {
            null
        } ?: PrizeEnterCache()

        userName = cache.name
        userPhone = cache.phone
        userEmail = cache.email

        // The list starts hidden before any prize data has been bound.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = PrizeAdapter()
        findViewById<RelativeLayout>(R.id.container_confirm).setOnClickListener(
                PrizeEnterClickListener(this, 1))
        // Runs after the adapter is set, because the success callback updates through adapter?.
        // and would otherwise do nothing.
        loadPrizeDetail()
    }

    override fun onDestroy() {
        releaseVideo()
        super.onDestroy()
    }

    /**
     * Also serves swipe-to-refresh. The id is re-read from the intent on each call, so a refresh
     * reloads the same prize; a missing extra passes null to getPrizeDetail.
     */
    fun loadPrizeDetail() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        prizeId = intent.getStringExtra("prize_id")

        object : ApiRequest<PrizeDetailResponse>(this) {
            override fun ApiService.request(index: Int) = getPrizeDetail(prizeId)

            override fun success(response: PrizeDetailResponse, index: Int): Boolean {

                // Stored so that showSharePopup can read the invitation reward and share texts.
                prize = response.detail
                RecyclerViewDecorator.focusRecyclerView(findViewById<AdvancedRecyclerView>(R.id.recycler_view))
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = PrizeDetailBinder(response))
                return false
            }

            // Runs after both success and failure, so the refresh spinner is always turned off.
            override fun complete(failed: Boolean, index: Int) {
                super.complete(failed, index)
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            }
        }.execute()
    }

    /**
     * Before the detail has loaded, prize is null and the dialog receives null texts. A positive
     * click tracks analytics, runs successSharing and sends an Adjust event, while a negative
     * click only runs onDismiss.
     */
    fun showSharePopup(successSharing: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
        InvitationPrizeDialog(this,
                prize?.invitationSuccessRewardText,
                prize?.shareText).apply {
            onPositiveClick = {
                AnalyticsTracker.track(this@PrizeEnterActivity, "PRIZE_INFO_SHARE_POPUP_SHARE_CLICK",
                        prizeId = this@PrizeEnterActivity.prizeId)
                successSharing?.invoke()
                Adjust.trackEvent(DeviceIdAdjustEvent(this@PrizeEnterActivity, "ADJUST_EVENT_TOKEN"))
            }
            onNegativeClick = onDismiss
            show()
        }
    }

    /**
     * Returns false and does nothing while a previous start is pending. Otherwise any current
     * video is released first, and true is returned once the fragment is added; initialization
     * finishes asynchronously, so true does not mean playback began.
     */
    fun playVideo(videoId: String?): Boolean {
        if (isVideoLoading) {
            return false
        }

        isVideoLoading = true
        releaseVideo()
        val youTubeFragment = YouTubePlayerSupportFragment()
        youTubeFragment.initialize(
                AppPrefs.getInstance(this).youtubeApiKey,
                object : YouTubePlayer.OnInitializedListener {
                    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
                        isVideoLoading = false
                    }

                    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
                        // The callback can arrive after the activity has finished, in which case
                        // the player is neither stored nor set up.
                        if (!isActivityAlive(this@PrizeEnterActivity)) {
                            return
                        }

                        youTubePlayer = player
                        // Listeners and the cue are applied only to a fresh player; a restored
                        // player keeps its earlier state.
                        if (!wasRestored) {
                            player?.setPlayerStateChangeListener(VideoBusyResetListener(this@PrizeEnterActivity))
                            player?.setOnFullscreenListener(
                                    PrizeRefreshListener(this@PrizeEnterActivity))

                            try {
                                // cueVideo prepares the video without starting playback.
                                player?.cueVideo(videoId)
                            } catch (e: Throwable) {
                                isVideoLoading = false
                                releaseVideo()
                            }
                        }
                    }
                })

        // Any previous player view is cleared before the new fragment is added into the same
        // container.
        findViewById<RelativeLayout>(R.id.container_youtube).removeAllViews()

        supportFragmentManager.beginTransaction().apply {
            add(findViewById<RelativeLayout>(R.id.container_youtube).id, youTubeFragment)
            commit()
        }

        this.youTubeFragment = youTubeFragment
        findViewById<RelativeLayout>(R.id.container_youtube).visibility = View.VISIBLE
        return true
    }

    /**
     * Copies both fields first and nulls the player before releasing it, so onBackPressed stops
     * seeing a player even if release throws. The removal uses commitAllowingStateLoss, so it also
     * runs from onDestroy after state is saved. With nothing loaded, only the container is emptied
     * and hidden.
     */
    fun releaseVideo() {
        val youTubeFragment = this.youTubeFragment
        val youTubePlayer = this.youTubePlayer

        this.youTubePlayer = null
        try {
            youTubePlayer?.release()
        } catch (e: Throwable) {
            // release failures are ignored
        }

        if (youTubeFragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(youTubeFragment)
                commitAllowingStateLoss()
            }
        }


        findViewById<RelativeLayout>(R.id.container_youtube).removeAllViews()
        findViewById<RelativeLayout>(R.id.container_youtube).visibility = View.GONE
        this.youTubeFragment = null
    }

    companion object {

        const val REQUEST_NONE = 0
    }
}
