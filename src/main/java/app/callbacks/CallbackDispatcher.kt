/*
 * Routes many Android and Google Play callbacks through one class: each secondary constructor
 * pairs a target object with a fixed kind code, and every interface method casts target back to
 * the type it expects. onRefresh switches on kind to refresh the matching screen. onFullscreen,
 * onComplete, onFailure and onNativeAdLoaded each assume one target type: YoutubeViewActivity,
 * PushTokenTask, BaseChromeClient and MutableList respectively. An instance must be registered
 * only for the callback that fits its constructor, because any other call fails on the cast.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdLoadListener
import app.binding.html.AppUtils
import app.fragments.SettingsDetailSuccessAction
import app.fragments.UserDetailFailureAction
import app.fragments.UserDetailSuccessAction
import app.launch.NativeAdCache
import app.popup.PushTokenTask
import app.util.getStatusBarHeight
import app.util.isActivityAlive
import app.util.putPref
import app.webchrome.BaseChromeClient
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.youtube.player.YouTubePlayer
import com.google.firebase.iid.InstanceIdResult
import kr.alreto.app.R
import kr.alreto.app.activity.AttendanceActivity
import kr.alreto.app.activity.CouponListActivity
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.activity.GifticonDetailActivity
import kr.alreto.app.activity.GifticonListActivity
import kr.alreto.app.activity.HandpickMoreActivity
import kr.alreto.app.activity.InvitationActivity
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.activity.PointListActivity
import kr.alreto.app.activity.PointRankActivity
import kr.alreto.app.activity.PrizeHistoryActivity
import kr.alreto.app.activity.RecentArticleActivity
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.activity.SearchMoreActivity
import kr.alreto.app.activity.WeatherDetailActivity
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.pager.fragment.MainSectionFragment
import kr.alreto.app.pager.fragment.PointFragment
import kr.alreto.app.pager.fragment.SearchViewFragment
import kr.alreto.app.pager.fragment.SettingsFragment
import kr.alreto.app.pager.fragment.VideoSectionFragment

/**
 * kind never changes after construction and picks the branch in onRefresh; target is held as Any
 * and downcast in each callback.
 */
class CallbackDispatcher private constructor(
    private val kind: Int,
    private val target: Any
) : SwipeRefreshLayout.OnRefreshListener,
        YouTubePlayer.OnFullscreenListener,
        androidx.lifecycle.LifecycleObserver,
        NativeAd.OnNativeAdLoadedListener,
        com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult>,
        com.google.android.gms.tasks.OnFailureListener,
        AdLoadListener.AdLoadCallback {

    /**
     * Kind 23 is the list that onNativeAdLoaded appends loaded ads to.
     */
    constructor(target: MutableList<Any>) : this(23, target)
    /**
     * Kinds 0 to 16 wrap activities and 18 to 22 wrap fragments; onRefresh has branches for 0 to
     * 15 and 18 to 22, and YoutubeViewActivity (16) is read by onFullscreen.
     */
    constructor(target: AttendanceActivity) : this(0, target)
    constructor(target: CouponListActivity) : this(1, target)
    constructor(target: ExchangeActivity) : this(2, target)
    constructor(target: GifticonDetailActivity) : this(3, target)
    constructor(target: GifticonListActivity) : this(4, target)
    constructor(target: HandpickMoreActivity) : this(5, target)
    constructor(target: InvitationActivity) : this(6, target)
    constructor(target: KeywordDetailActivity) : this(7, target)
    constructor(target: MissionActivity) : this(8, target)
    constructor(target: PointListActivity) : this(9, target)
    constructor(target: PointRankActivity) : this(10, target)
    constructor(target: PrizeHistoryActivity) : this(11, target)
    constructor(target: RecentArticleActivity) : this(12, target)
    constructor(target: SearchActivity) : this(13, target)
    constructor(target: SearchMoreActivity) : this(14, target)
    constructor(target: WeatherDetailActivity) : this(15, target)
    constructor(target: YoutubeViewActivity) : this(16, target)
    constructor(target: MainSectionFragment) : this(18, target)
    constructor(target: PointFragment) : this(19, target)
    constructor(target: SearchViewFragment) : this(20, target)
    constructor(target: SettingsFragment) : this(21, target)
    constructor(target: VideoSectionFragment) : this(22, target)
    constructor(target: Function1<*, *>) : this(17, target)
    /**
     * Kind 24 is read by onFailure and kind 25 by onComplete.
     */
    constructor(target: BaseChromeClient) : this(24, target)
    constructor(target: PushTokenTask) : this(25, target)
    constructor(target: AdLoadListener) : this(26, target)

    /**
     * Each branch either turns on the screen's SwipeRefreshLayout spinner and starts a loader
     * task, or delegates to a method on the screen. Example: kind 4 sets refresh_layout
     * refreshing, then runs GifticonListLoader.
     */
    override fun onRefresh() {
        when (kind) {
            // isRefreshing is set to true before the task starts, and nothing in this branch turns
            // it off again.
            0 -> (target as AttendanceActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                AttendanceListLoader2(activity).execute()
            }
            1 -> (target as CouponListActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                CouponListCallback(activity).execute()
            }
            2 -> (target as ExchangeActivity).let { activity ->
                activity.showResults()
            }
            3 -> (target as GifticonDetailActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                GifticonUserDetailLoader(activity).execute()
            }
            4 -> (target as GifticonListActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                GifticonListLoader(activity).execute()
            }
            5 -> (target as HandpickMoreActivity).let { activity ->
                activity.reload()
            }
            6 -> (target as InvitationActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                InvitationLoadTask(activity).execute()
            }
            7 -> (target as KeywordDetailActivity).let { activity ->
                activity.reload()
            }
            8 -> (target as MissionActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                MissionLoadTask(activity).execute()
            }
            9 -> (target as PointListActivity).let { activity ->
                activity.loadPoints()
            }
            10 -> (target as PointRankActivity).let { activity ->
                activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                PointRankCallback(activity).execute()
            }
            // Resetting offset to zero before loadPrizeHistory makes the reload start from offset
            // zero rather than wherever earlier loads left it.
            11 -> (target as PrizeHistoryActivity).let { activity ->
                activity.offset = 0
                activity.loadPrizeHistory()
            }
            12 -> (target as RecentArticleActivity).let { activity ->
                activity.loadRecentArticles()
            }
            13 -> (target as SearchActivity).let { activity ->
                activity.loadBlocks(false)
            }
            14 -> (target as SearchMoreActivity).let { activity ->
                activity.refreshResults()
            }
            15 -> (target as WeatherDetailActivity).let { activity ->
                activity.loadWeather()
            }
            // Requires the fragment's host to be a MainActivity; after the fragment's own refresh,
            // the activity is told to update its main fragments as well.
            18 -> (target as MainSectionFragment).let { fragment ->
                fragment.requestRefresh()
                (fragment.activity as MainActivity).updateMainFragments()
            }
            // view!! and activity!! require the fragment to be attached, with its view created,
            // when the refresh fires. The user detail result goes to UserDetailSuccessAction on
            // success and to UserDetailFailureAction on error.
            19 -> (target as PointFragment).let { fragment ->
                fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                val model = (fragment.activity as MainActivity).userViewModel
                model.userDetail(fragment.activity!!, subscribe = UserDetailSuccessAction(fragment), error = UserDetailFailureAction(fragment))
            }
            20 -> (target as SearchViewFragment).let { fragment ->
                fragment.loadData()
            }
            // Same flow as the PointFragment branch, except that success goes to
            // SettingsDetailSuccessAction; failure still uses UserDetailFailureAction.
            21 -> (target as SettingsFragment).let { fragment ->
                fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
                val model = (fragment.activity as MainActivity).userViewModel
                model.userDetail(fragment.activity!!, subscribe = SettingsDetailSuccessAction(fragment), error = UserDetailFailureAction(fragment))
            }
            else -> (target as VideoSectionFragment).let { fragment ->
                NativeAdCache.loadAds(fragment.activity!!, 5, EmptyAction)
                // This else branch serves the VideoSectionFragment kind (22). Before the refresh
                // starts, NativeAdCache is asked for five ads with EmptyAction as its callback,
                // which needs an attached activity.
                fragment.startRefresh()
            }
        }
    }

    /**
     * Expects a YoutubeViewActivity target. The full-screen background is shifted up by the status
     * bar height and is shown in fullscreen, gone otherwise; the flag is mirrored into
     * activity.fullscreen.
     */
    override fun onFullscreen(isFullscreen: Boolean) {
        val activity = target as YoutubeViewActivity
        val layoutParams = activity.findViewById<View>(R.id.bg_youtube_full_screen).layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = -getStatusBarHeight(activity)
        // 0 and 8 are View.VISIBLE and View.GONE.
        activity.findViewById<View>(R.id.bg_youtube_full_screen).visibility = if (isFullscreen) 0 else 8
        activity.fullscreen = isFullscreen
        if (!activity.orientationChanging) {
            activity.skipOrientationChange = true
            if (isFullscreen) {
                // timerOffset serves as the current angle and timerDuration as the tolerance
                // around 90 and 270. Example: with tolerance 30, angle 100 lies in 60..120 and
                // gives 8 (reverse landscape). Angle 250 lies in 240..300 and gives 0 (landscape).
                // Angle 0 matches neither and leaves the orientation unchanged.
                val angle = activity.timerOffset
                val tolerance = activity.timerDuration
                // Pick the landscape side that matches the current device angle
                if (angle <= tolerance + 90 && 90 - tolerance <= angle) {
                    activity.requestedOrientation = 8
                } else if (angle <= tolerance + 270 && 270 - tolerance <= angle) {
                    activity.requestedOrientation = 0
                }
            } else {
                // 1 is portrait, requested whenever fullscreen ends.
                activity.requestedOrientation = 1
            }
        }
        // Cleared on every call, so a set orientationChanging skips the orientation request for
        // just one fullscreen change.
        activity.orientationChanging = false
    }

    /**
     * Expects a PushTokenTask target. Nothing happens unless its appContext still passes
     * isActivityAlive, the task succeeded, and both the result and the token are non-null.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<InstanceIdResult>) {
        val pushTokenTask = target as PushTokenTask
        if (isActivityAlive(pushTokenTask.appContext) && task.isSuccessful) {
            val result = task.result
            if (result != null) {
                val token = result.token
                if (token != null) {
                    // The token is saved under "push_token" and the updated flag is cleared before
                    // registerPushToken runs.
                    putPref(AppUtils.getSingleton(pushTokenTask.appContext).context, "push_token", token)
                    AppUtils.getSingleton(pushTokenTask.appContext).setPushTokenUpdated(false)
                    pushTokenTask.registerPushToken()
                }
            }
        }
    }

    /**
     * Expects a BaseChromeClient target; only a ResolvableApiException is acted on, and any other
     * exception is dropped.
     */
    override fun onFailure(e1: Exception) {
        val chromeClient = target as BaseChromeClient
        if (e1 is ResolvableApiException) {
            try {
                // The webView must be non-null and its context an Activity, otherwise the catch
                // below swallows the error. Request code 12000 comes back to that activity's
                // onActivityResult.
                val context = chromeClient.webView!!.context
                e1.startResolutionForResult(context as Activity, 12000)
            } catch (e2: Throwable) {
                // The resolution dialog is optional; failures are ignored.
            }
        }
    }

    /**
     * Expects the kind 23 list. Each loaded ad is appended with a fresh id from
     * NativeAdCache.requestCounter, read after incrementing, so a counter at 4 yields id 5.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val safeList = target as MutableList<Any>
        val mediaContent = ad.mediaContent
        mediaContent?.hasVideoContent()
        val id = NativeAdCache.requestCounter.addAndGet(1)
        safeList.add(Pair(id, ad))
    }
}
