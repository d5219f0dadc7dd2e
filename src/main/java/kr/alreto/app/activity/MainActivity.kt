/*
 * Runs the app's main screen: it refuses to start on a detected emulator, runs the startup tasks,
 * and decides whether the launch intent points to a landing screen. runStartupSequence is the
 * second stage, reached from a login or location-policy result. It fades the splash views, builds
 * the tab pager, routes the intent and drains DialogQueue. onActivityResult dispatches on request
 * codes and hands work on through one-shot callbacks in LoginCallbacks and
 * pendingActivityResultAction. Weather and location requests share weatherInfo and
 * lastWeatherFetchHour. The three full-screen overlays each keep their own animator field, so a
 * new fade always cancels the previous one.
 */
package kr.alreto.app.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.item.User
import kr.alreto.app.item.UserViewModel
import kr.alreto.app.pager.fragment.BaseFragment
import kr.alreto.app.pager.fragment.MainFragment
import kr.alreto.app.pager.fragment.MainSectionFragment
import kr.alreto.app.response.UserRegisterResponse
import kr.alreto.app.response.WeatherInfoResponse
import kr.alreto.app.widget.BirthPointKonfettiView
import kr.alreto.app.widget.CustomSwipeRefreshLayout
import kr.alreto.app.widget.MainBottomBar
import kr.alreto.app.widget.MysteryGifticonKonfettiView
import kr.alreto.app.widget.SignUpPointKonfettiView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.splash.SplashDefaultView
import kr.alreto.app.widget.splash.SplashHorizontalScrollView
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import app.analytics.AnalyticsTracker
import api.ApiServiceProvider
import api.ResponseHandler
import app.binding.html.AppUtils
import app.util.showToast
import app.dialog.TableDialog
import app.prefs.AppPrefs
import app.util.isVisible
import helper.EmulatorDetector
import app.launch.IntentRouter
import app.launch.LoginCallbacks
import app.launch.PermissionHelper
import app.launch.RefreshScheduler
import helper.preloadStartupData
import app.pager.MainPagerAdapter
import app.popup.AdsInitWorker
import app.popup.AwaitWorker
import app.popup.AwaitWorkerRegistry
import app.popup.ConditionalPopupTask
import app.popup.InstallReferrerTask
import app.popup.MetaResponseAwaitWorker
import app.popup.PushTokenTask
import popup.StartupDialogTask
import app.popup.DialogQueue
import app.popup.VersionMigrationTask
import splash.SplashDefaultAnimEndListener
import splash.SplashHorizontalAnimEndListener
import app.callbacks.BaseActivity
import app.callbacks.DelegatingAction
import app.callbacks.LocationResolveFailureListener
import app.callbacks.LocationResultAction
import app.callbacks.LocationSuccessListener
import app.callbacks.MainEndAnimationListener
import app.callbacks.MainStartupAction
import app.callbacks.MainUserAction
import app.callbacks.MysteryAnimationListener
import ui.StartupCompleteAction
import app.util.getPrefBoolean
import app.util.getPrefString
import app.util.isActivityAlive
import app.util.putPref
import java.io.File
import java.io.FileInputStream
import java.util.Date

class MainActivity : BaseActivity() {

    /**
     * Created on first use and shared by the landing check in onCreate, by onNewIntent and by
     * runStartupSequence.
     */
    val intentHandler: IntentRouter by lazy { IntentRouter(this) }

    /**
     * Scoped to this activity through the AndroidViewModelFactory. Because it is lazy, the
     * provider is built only on first access, from onResume or runStartupSequence.
     */
    val userViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).let {
            ViewModelProvider(this, it).get(UserViewModel::class.java)
        }
    }

    /**
     * The last successful weather response. It is replaced only when a new response is not equal
     * to it, and only then is onWeatherUpdated called.
     */
    var weatherInfo: WeatherInfoResponse? = null
    var onWeatherUpdated: (() -> Unit)? = null

    /**
     * Zero means no "press again" toast has been shown yet, so the first back press at the home
     * position always shows the toast.
     */
    var lastBackPressTime: Long = 0L
    /**
     * Time of the last section refresh started by the back key. It stays zero when a back press
     * refreshed nothing, so the one-second guard applies only after a real refresh.
     */
    var lastSectionRefreshTime: Long = 0L

    /**
     * Stays null until setupPager runs. Its fragments collection is keyed by page position, and
     * several methods scan it for the first MainFragment.
     */
    var pagerAdapter: MainPagerAdapter? = null
    /**
     * Each overlay keeps its current animator so that the next show or hide can detach and cancel
     * it before starting its own fade.
     */
    var mysteryAnimator: Animator? = null
    var signUpAnimator: Animator? = null
    var birthAnimator: Animator? = null

    /**
     * Called from runStartupSequence, after which the pager, bottom bar and mystery overlay close
     * action are connected.
     */
    fun setupPager() {
        findViewById<MysteryGifticonKonfettiView>(R.id.mystery_konfetti_gifticon)
            .closeListener = { hideMysteryResponse() }

        DialogQueue.dialogs.size
        pagerAdapter = MainPagerAdapter(this)
        // Page keys are compared modulo 5 in the selection callback, and back handling treats
        // currentItem % 5 == 0 as home.
        findViewById<InterpolatorViewPager>(R.id.pager_main).offscreenPageLimit = 5
        findViewById<InterpolatorViewPager>(R.id.pager_main).adapter = pagerAdapter

        findViewById<MainBottomBar>(R.id.main_bottom_bar).pager = findViewById<InterpolatorViewPager>(R.id.pager_main)
        // The callback separates programmatic selection from user taps. When fromUser is false,
        // cached fragments for that page get onPostInflate. When it is true, only tabs 2, 3 and 4
        // send an analytics event, and tabs 0 and 1 send nothing.
        findViewById<MainBottomBar>(R.id.main_bottom_bar).pageSelectedUnit = setPageSelectedUnit@{ position, fromUser ->

            // 해당 페이지를 찾아 postInflate() 메소드 실행
            if (!fromUser) {
                // If the adapter is not built yet, the selection is ignored.
                val adapter = pagerAdapter ?: return@setPageSelectedUnit
                val fragmentCacheSize: Int = adapter.fragments.size()
                if (fragmentCacheSize > 0) {
                    for (i in 0 until fragmentCacheSize) {
                        val key: Int = adapter.fragments.keyAt(i)
                        val f: BaseFragment? = adapter.fragments.get(key)
                        if (f != null && f.isAdded) {
                            val activity = f.baseActivity
                            // The key is reduced modulo 5, so both a fragment cached under key 2
                            // and one under key 7 react to position 2. Fragments that are
                            // detached, or whose activity is gone, are skipped.
                            if (activity != null && activity.isActivityAlive() && key % 5 == position) {
                                f.onPostInflate()
                            }
                        }
                    }
                }
            } else {
                // 애널리틱스 로그 전송
                when (position) {
                    2 -> AnalyticsTracker.track(this@MainActivity, "SEARCH_MAIN_OPEN")
                    3 -> AnalyticsTracker.track(this@MainActivity, "POINT_MAIN_OPEN")
                    4 -> AnalyticsTracker.track(this@MainActivity, "MY_MAIN_OPEN")
                }
            }
        }
    }

    fun updateMainFragments() {
        pagerAdapter?.takeIf { a -> a.fragments.size() > 0 }?.let {
            for (i in 0 until it.fragments.size()) {
                it.fragments.valueAt(i).let { f ->
                    if (f is MainFragment) {
                    }
                }
            }
        }
    }

    /**
     * The callback receives b = true only when the permissions are granted. Only then does it
     * build a location request and check the device's location settings. The success and failure
     * listeners are the ones that report back through unit with a Location? and a Boolean.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(unit: (Location?, Boolean) -> Unit) {
        PermissionHelper.requestPermissions(
            this@MainActivity,
            "이용을 위해 아래의 권한에 동의 해주세요",
            "· 위치",
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            2000,
            false
        ) { b ->
            if (this.isActivityAlive() && b) {
                // Asks for high-accuracy updates every 10 s, and at most every 5 s.
                val request = LocationRequest.create().apply {
                    setInterval(10_000)
                    setFastestInterval(5_000)
                    setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }
                LocationServices.getSettingsClient(this)
                    .checkLocationSettings(
                        LocationSettingsRequest.Builder().addLocationRequest(request).build()
                    )
                    .addOnSuccessListener(LocationSuccessListener(this, unit, request))
                    .addOnFailureListener(LocationResolveFailureListener(this, unit))
            }
        }
    }

    fun loadWeather(location: Location? = null, unit: (WeatherInfoResponse?) -> Unit) {
        // A missing location or a coordinate of exactly 0.0 is sent as null, each axis on its own.
        // For example, latitude 0.0 with longitude 127.0 sends latitude null and longitude
        // "127.0".
        val latitude = if ((location?.latitude ?: 0.0) == 0.0) null else location?.latitude.toString()
        val longitude = if ((location?.longitude ?: 0.0) == 0.0) null else location?.longitude.toString()
        // Set before the call and cleared in the callback, but only while the activity is alive.
        this.weatherLoading = true
        ApiServiceProvider.getApiService(this).getWeatherInfo(latitude, longitude).enqueue(ResponseHandler<WeatherInfoResponse> { response, throwable ->
            if (this.isActivityAlive()) {
                this.weatherLoading = false
                if (throwable == null && response != null && response.isSuccessful) {
                    // The hour-resolution stamp that refreshWeatherIfHourChanged compares against.
                    this.lastWeatherFetchHour = AppPrefs.formatDate(Date(), "yyyyMMddHH")

                    // Equality decides whether listeners are told, so an identical response does
                    // not call onWeatherUpdated again.
                    if (response != this.weatherInfo) {
                        this.weatherInfo = response
                        this.onWeatherUpdated?.invoke()
                    }

                    unit.invoke(response)
                } else {
                    // A failure toast appears only when the caller passed a location. Background
                    // refreshes made with a null location fail without a message. In both branches
                    // unit still receives the response, which may be null.
                    if (location != null) {
                        if (response?.message.isNullOrEmpty()) {
                            this.showToast(R.string.default_network_error)
                        } else {
                            this.showToast(response?.message)
                        }
                    }

                    unit.invoke(response)
                }
            }
        })
    }

    var weatherLoading: Boolean = false
    var lastWeatherFetchHour: String? = null

    /**
     * Refetches only when an earlier fetch has succeeded and the hour has changed since then. For
     * example, a last fetch in hour 13 and a call in hour 14 reload the weather, while a null or
     * empty stamp never triggers a fetch.
     */
    fun refreshWeatherIfHourChanged() {
        val now = AppPrefs.formatDate(Date(), "yyyyMMddHH")
        val last = this.lastWeatherFetchHour
        if (!last.isNullOrEmpty() && last != now) {
            loadWeather(null, DiscardWeatherResult)
        }
    }

    /**
     * Each request code has its own branch. Unknown codes fall through with only the super call.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On success, pager pages are rebuilt first. The rest runs in a main-thread coroutine.
            1000 -> {
                if (resultCode == RESULT_OK) {
                    pagerAdapter?.notifyDataSetChanged()
                }

                launch(Dispatchers.Main) {
                    // Waits 500 ms, and 5 s more while the sign-up overlay is visible, so that the
                    // follow-up does not appear over that celebration.
                    delay(500)
                    if (findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).visibility == View.VISIBLE) {
                        delay(5000)
                    }
                    if (!this@MainActivity.isActivityAlive()) {
                        return@launch
                    }
                    var hasAction = false
                    // The login callback is taken and cleared whenever it exists, but it runs only
                    // when resultCode is RESULT_OK. If nothing ran, queued dialogs are shown
                    // instead, and weather is reloaded either way.
                    LoginCallbacks.loginCallback.also { a ->
                        hasAction = false
                        if (a != null) {
                            hasAction = RESULT_OK == resultCode
                            LoginCallbacks.loginCallback = null
                            a.takeIf { hasAction }?.invoke()
                        }
                    }
                    if (!hasAction) {
                        DialogQueue.run()
                    }
                    loadWeather(unit = IgnoreWeatherResult)
                }
            }
            // Same waiting as request code 1000.
            1001 -> {
                launch(Dispatchers.Main) {
                    delay(500)
                    if (findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).visibility == View.VISIBLE) {
                        delay(5000)
                    }
                    if (!this@MainActivity.isActivityAlive()) {
                        return@launch
                    }
                    // If kakaoId is set but the location policy is not accepted, startup is parked
                    // in loginAccountCallback and the policy screen opens with request code 11000.
                    // That result resumes the parked startup. Otherwise startup runs at once.
                    if (AppUtils.getSingleton(this@MainActivity).kakaoId != null &&
                        !AppPrefs.getInstance(this@MainActivity).isLocationPolicyAccepted
                    ) {
                        LoginCallbacks.loginAccountCallback = ResumeAfterLocationPolicy(this@MainActivity)
                        startActivityForResult(
                            Intent(
                                this@MainActivity,
                                LocationPolicyActivity::class.java
                            ), 11000
                        )
                    } else {
                        runStartupSequence(this@MainActivity)
                    }
                }
            }
            1020 -> {
                // On success the activity finishes and starts a fresh instance of itself.
                if (resultCode == RESULT_OK) {
                    finish()
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }
            3000 -> {
                if (resultCode == RESULT_OK) {
                    // Moves the pager to tab 3.
                    findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem = 3
                }
            }
            4000 -> {
                if (resultCode == RESULT_OK) {
                    // Same as request code 3000: success moves to tab 3.
                    findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem = 3
                }
            }
            6000 -> {
                if (resultCode == RESULT_OK) {
                    // On success, fades out the mystery overlay.
                    hideMysteryResponse()
                }
            }
            10000 -> {
                // Only a result whose landingType extra is "MY_PAGE" switches to tab 4.
                if (resultCode == RESULT_OK && data?.getStringExtra("landingType") == "MY_PAGE") {
                    findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem = 4
                }
            }
            11000 -> {
                // After 500 ms, the parked loginAccountCallback is cleared and then run, whatever
                // the resultCode. This is how ResumeAfterLocationPolicy gets invoked.
                launch(Dispatchers.Main) {
                    delay(500)
                    if (!this@MainActivity.isActivityAlive()) {
                        return@launch
                    }
                    val action = LoginCallbacks.loginAccountCallback
                    if (action != null) {
                        LoginCallbacks.loginAccountCallback = null
                    }
                    action?.invoke()
                }
            }
            12000 -> {
                // The pending action runs only on RESULT_OK but is cleared in every case, so it
                // can fire at most once.
                pendingActivityResultAction?.takeIf { resultCode == RESULT_OK }?.invoke()
                pendingActivityResultAction = null
            }
            13000 -> {
                if (resultCode == RESULT_OK) {
                    // On success, reloads weather with no location and discards the result. Any
                    // change still reaches onWeatherUpdated.
                    loadWeather(null, SkipWeatherResult)
                }
            }
        }
    }

    /**
     * Exposed as a plain field for Java callers. It is consumed by the request code 12000 branch
     * of onActivityResult.
     */
    @JvmField
    var pendingActivityResultAction: (() -> Unit)? = null

    /** Opens the alarm inbox; its result (request code 10000) can move to the My tab. */
    fun startAlarmActivity() {
        startActivityForResult(Intent(this, AlarmListActivity::class.java), 10000)
    }

    /** Opens section management for the fragment, which receives the chosen section. */
    fun startCalriToActivityForResult(fragment: androidx.fragment.app.Fragment, requestCode: Int) {
        // Because the fragment starts the activity, the result is delivered to that fragment's
        // onActivityResult, not to this activity's branches.
        fragment.startActivityForResult(Intent(this, CalriToActivity::class.java), requestCode)
    }

    /**
     * Checks run in a fixed order, and the first match takes the back press: mystery overlay,
     * sign-up overlay, birthday overlay, non-home tab, non-first section, recent section refresh,
     * scroll-to-top refresh. Only then comes the double-press exit.
     */
    override fun onBackPressed() {
        // While the mystery overlay is up, back is always taken. It closes the overlay only once
        // the gifticon animation view is not visible.
        if (findViewById<RelativeLayout>(R.id.container_mystery_response).visibility == View.VISIBLE) {
            // 서프라이즈 애니메이션 중이 아닐 경우에만 닫히도록
            if (findViewById<MysteryGifticonKonfettiView>(R.id.mystery_konfetti_gifticon).visibility != View.VISIBLE) {
                hideMysteryResponse()
            }
            return
        }
        if (findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).visibility == View.VISIBLE) {
            hideSignUpContainer(0L)
            return
        }
        if (findViewById<RelativeLayout>(R.id.container_birth_konfetti).visibility == View.VISIBLE) {
            hideBirthContainer(0L)
            return
        }
        // Tabs are compared modulo 5. For example, currentItem 7 gives 2, so the pager jumps to
        // tab 0 and the section pager is reset too.
        if (findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem % 5 != 0) {
            findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem = 0
            resetPagerToHome()
            return
        }
        pagerAdapter?.takeIf { a -> a.fragments.size() > 0 }
            ?.let {
                var mainFragment: MainFragment? = null

                for (i in 0 until it.fragments.size()) {
                    val f = it.fragments.valueAt(i)
                    if (f is MainFragment) {
                        mainFragment = f
                        break
                    }
                }
                mainFragment?.takeIf { f -> f.view != null }?.let { main ->
                    val sectionPager = main.view?.findViewById<InterpolatorViewPager>(R.id.pager_section)
                    // The section index is reduced by the section count. With 4 sections, item 8
                    // counts as the first section and item 9 does not, and a non-first section
                    // returns to the first.
                    if (sectionPager!!.currentItem % main.sectionAdapter!!.count != 0) {
                        resetPagerToHome()
                        return
                    } else if (System.currentTimeMillis() - lastSectionRefreshTime < 1000) {
                        return
                    }
                    var lastTime: Long = 0
                    val sectionCount = main.sectionAdapter?.fragmentCache?.size() ?: 0
                    // Looks for the first section fragment that has a root view and is not already
                    // refreshing. Its list must have scrolled past position 1. That fragment is
                    // re-inflated and refreshed, and the scan stops there.
                    for (i in 0 until sectionCount) {
                        val f = main.sectionAdapter!!.fragmentCache.valueAt(i)
                        if (f is MainSectionFragment) {
                            var time = 0L
                            if (f.rootView != null) {
                                val refreshLayout = f.view?.findViewById<CustomSwipeRefreshLayout>(R.id.refresh_layout)
                                if (refreshLayout != null && !refreshLayout.isRefreshing) {
                                    time = try {
                                        val layoutManager = f.view!!
                                            .findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                                            .layoutManager as LinearLayoutManager
                                        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 1) {
                                            f.onPostInflate()
                                            f.requestRefresh()
                                            System.currentTimeMillis()
                                        } else {
                                            0L
                                        }
                                    } catch (e: Throwable) {
                                        f.onPostInflate()
                                        f.requestRefresh()
                                        System.currentTimeMillis()
                                    }
                                }
                            }
                            if (time > 0) {
                                lastTime = time
                                break
                            }
                        }
                    }
                    lastSectionRefreshTime = lastTime
                    // A refresh took the back press. With no refresh, the stored time becomes 0
                    // and handling falls through to the exit check.
                    lastSectionRefreshTime.takeIf { t -> t > 0 }?.let {
                        return
                    }
                }
            }

        (if (lastBackPressTime == 0L)
            null
        else System.currentTimeMillis() - lastBackPressTime).takeIf { l ->
            l == null || l > 3000
        }?.let {
            showToast("한번 더 누르시면 종료됩니다")
            lastBackPressTime = System.currentTimeMillis()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Build properties are matched against known emulator fingerprints, models, hardware,
        // products and boards, mostly ignoring case.
        var isEmulator = Build.FINGERPRINT.startsWith("generic", true) ||
                Build.MODEL.contains("google_sdk", true) ||
                Build.MODEL.contains("droid4x", true) ||
                Build.MODEL.contains("Emulator", true) ||
                Build.MODEL.contains("Android SDK built for x86", true) ||
                Build.MANUFACTURER.contains("Genymotion", true) ||
                Build.HARDWARE.equals("goldfish", true) ||
                Build.HARDWARE == "vbox86" ||
                Build.PRODUCT == "sdk" ||
                Build.PRODUCT == "google_sdk" ||
                Build.PRODUCT == "sdk_x86" ||
                Build.PRODUCT == "vbox86p" ||
                Build.BOARD.contains("nox", true) ||
                Build.BOOTLOADER.contains("nox", true) ||
                Build.HARDWARE.contains("nox", true) ||
                Build.PRODUCT.contains("nox", true) ||
                Build.SERIAL.contains("nox", true)
        isEmulator = isEmulator ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == Build.PRODUCT
        // The file checks and the package checks run only while no earlier check has matched.
        if (!isEmulator) isEmulator = checkEmulatorFiles()
        if (!isEmulator) {
            val packageNames = EmulatorDetector.emulatorPackages
            // A package counts only when it has a launch intent that resolves to at least one
            // default activity. Uninstalled packages give no intent and are skipped.
            if (packageNames.any { name ->
                packageManager.getLaunchIntentForPackage(name)?.let { intent: Intent ->
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        .takeIf {
                            !it.isNullOrEmpty()
                        }
                } != null
            }) {
                isEmulator = true
            }
        }

        // On an emulator, a dialog that cannot be cancelled finishes the activity when confirmed.
        // The return skips all startup work below.
        if (isEmulator) {
            val emulatorDialog = TableDialog(
                this,
                "에뮬레이터에서는 사용하실 수 없습니다",
                cancelable = false
            )
            emulatorDialog.onPositiveClick = {
                finish()
            }
            emulatorDialog.show()
            return
        }

        AppPrefs.getInstance(this).let { prefs ->
            prefs.context.putPref("visit_path", "")
            prefs.setVisitPathMs(System.currentTimeMillis())
        }
        AppPrefs.getInstance(this).setVisitPathMs(0L)

        // Runs only when the install_referrer preference reads false.
        if (!AppPrefs.getInstance(this).context.getPrefBoolean("install_referrer")) {
            InstallReferrerTask(this).apply {
                run()
            }
        }

        // The version and push token tasks run on every create that passes the emulator check.
        VersionMigrationTask(this).apply {
            run()
        }

        PushTokenTask(this).apply {
            run()
        }

        AwaitWorkerRegistry.also { r ->
            val conditionalPopup = ConditionalPopupTask(
                this,
                findViewById<SplashDefaultView>(R.id.splash_default),
                findViewById<SplashHorizontalScrollView>(R.id.splash_horizontal_scroll)
            )

            // Three workers go to the registry: the conditional popup (given both splash views),
            // the meta response worker (given the launch intent) and ads initialisation.
            // StartupCompleteAction is handed over as the action for when the registry is done
            // with them.
            val workers = arrayOf<AwaitWorker>(
                conditionalPopup,
                MetaResponseAwaitWorker(this, intent),
                AdsInitWorker(this, 5000L)
            )
            r.runAwaitWorkers(workers, StartupCompleteAction(this))
        }

        // Whether the launch intent points to a landing screen
        val router = intentHandler
        val hasLanding: Boolean
        // For the two custom schemes, the action comes from the host for "newspic", or from the
        // "action" query parameter for the other scheme. Some actions always count as landings,
        // while prize, mission, weather and attendance count only when kakaoId is non-null.
        if (router.activityIntent.scheme == "newspic" ||
            router.activityIntent.scheme == router.context.getString(R.string.kakao_scheme)
        ) {
            val data = router.activityIntent.data
            hasLanding = if (data != null) {
                var action: String? = ""
                val scheme = router.activityIntent.scheme
                if (scheme == "newspic") {
                    action = data.host
                } else if (scheme == router.context.getString(R.string.kakao_scheme)) {
                    action = data.getQueryParameter("action")
                }
                when (action) {
                    "article", "poll", "prizeHistory", "invitation" -> true
                    "prize", "mission", "weather", "attendance" ->
                        AppUtils.getSingleton(router.context).kakaoId != null
                    else -> false
                }
            } else {
                false
            }
        } else {
            // Without a scheme, the "type" extra is read and upper-cased, so "article" matches
            // ARTICLE. A missing extra or an unknown type means no landing.
            val extras = router.activityIntent.extras
            hasLanding = if (extras != null && extras.containsKey("type")) {
                when (router.activityIntent.extras?.getString("type", "")?.toUpperCase()) {
                    "ARTICLE", "POLL", "PRIZE_HISTORY" -> true
                    "ATTENDANCE", "PRIZE", "MISSION", "WEATHER" ->
                        AppUtils.getSingleton(router.context).kakaoId != null
                    else -> false
                }
            } else {
                false
            }
        }
        // Routing here passes false, while onNewIntent and runStartupSequence pass true.
        if (hasLanding) {
            intentHandler.routeLaunchIntent(false)
        }

        // Resets the muted autoplay preference to false on every create.
        AppPrefs.getInstance(this).context.putPref("muted_youtube_auto_play", false)
    }

    /**
     * First checks the known emulator file and pipe lists, then scans two proc files for emulator
     * driver names, and last checks the x86 and player file lists.
     */
    private fun checkEmulatorFiles(): Boolean {
        if (EmulatorDetector.hasAnyFile(EmulatorDetector.emulatorFiles) ||
            EmulatorDetector.hasAnyFile(EmulatorDetector.emulatorPipes) ||
            EmulatorDetector.hasAnyFile(EmulatorDetector.qemuFiles)
        ) return true

        // 하기 파일정보와 일치하면 에뮬레이터
        val props = arrayOf<File>(File("/proc/tty/drivers"), File("/proc/cpuinfo"))
        for (file in props) {
            if (file.exists() && file.canRead()) {
                // Only the first read of up to 1024 bytes is scanned. If reading throws, the
                // exception is printed and the scan goes on over whatever the buffer holds.
                val data = ByteArray(1024)
                try {
                    FileInputStream(file).also {
                        it.read(data)
                        it.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The whole buffer is decoded, so unused trailing bytes become NUL characters.
                // These cannot create a match with contains.
                val content = data.toString(Charsets.UTF_8)
                if (EmulatorDetector.qemuDrivers.any { content.contains(it) }) {
                    return true
                }
            }
        }

        return EmulatorDetector.hasAnyFile(EmulatorDetector.x86Files) ||
                EmulatorDetector.hasAnyFile(EmulatorDetector.playerFiles)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent runs first, so later getIntent calls see the new intent. A null intent is
        // ignored.
        intent?.let { i ->
            setIntent(i)
            intentHandler.routeLaunchIntent(true)
        }
    }

    override fun onPause() {
        // Scheduled refresh listeners are dropped and the timer is cancelled before the activity
        // pauses.
        RefreshScheduler.let { r ->
            (r.listeners.takeIf { p -> p.size > 0 })?.let { p ->
                p.clear()
            }
            r.cancelTimer()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for PermissionHelper's request code are handled, and only on Android M or
        // newer. The pending callback is cleared after each result, so it fires once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == PermissionHelper.requestCode) {
            if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                // When no rationale was shown by the helper and the system would not show one
                // either, the app settings screen is opened. The callback still receives false.
                if (!PermissionHelper.rationaleShown && !PermissionHelper.shouldShowRationale(this, permissions)) {
                    PermissionHelper.openAppSettings(this)
                }
                PermissionHelper.pendingCallback?.invoke(false)
                PermissionHelper.pendingCallback = null
                return
            }
            PermissionHelper.pendingCallback?.invoke(true)
            PermissionHelper.pendingCallback = null
        }
    }

    override fun onResume() {
        super.onResume()

        // 회원 정보를 요청합니다
        userViewModel.userDetail(this, false, { user: User? ->
            findViewById<MainBottomBar>(R.id.main_bottom_bar).setUser(user)
        })

        val userPreferences = AppUtils.getSingleton(this)
        var registerResponse: UserRegisterResponse?
        try {
            // The stored register response is parsed from JSON. An empty or missing value, or any
            // parse error, gives null.
            val json = userPreferences.context.getPrefString("user_register_response")
            registerResponse = if (json != null && json.isNotEmpty()) {
                Gson().fromJson(
                    userPreferences.context.getPrefString("user_register_response"),
                    UserRegisterResponse::class.java
                )
            } else {
                null
            }
        } catch (e: Throwable) {
            registerResponse = null
        }

        // Only a response with a non-empty comment shows the sign-up overlay. userRegisterResponse
        // is set to null on the singleton before the overlay is shown.
        registerResponse?.comment?.takeIf { c -> c.isNotEmpty() }?.let {
            AppUtils.getSingleton(this).userRegisterResponse = null
            findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).visibility = View.VISIBLE
            findViewById<SignUpPointKonfettiView>(R.id.sign_up_konfetti_point).visibility = View.VISIBLE
            findViewById<SignUpPointKonfettiView>(R.id.sign_up_konfetti_point).setResponse(registerResponse!!)

            // Listeners are removed before cancel because cancel calls onAnimationEnd. Without
            // this, an older hide listener could set the overlay to GONE while it is being shown.
            signUpAnimator?.removeAllListeners()
            signUpAnimator?.cancel()
            // Fades from the current alpha, so an interrupted fade continues without a jump.
            // MainEndAnimationListener is attached with a 5000L value.
            signUpAnimator = ObjectAnimator.ofFloat(
                findViewById<RelativeLayout>(R.id.container_sign_up_konfetti),
                View.ALPHA,
                findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).alpha,
                1f
            ).apply {
                duration = 200L
                addListener(MainEndAnimationListener(5000L, this@MainActivity))
            }.also { it.start() }
        }
    }

    /**
     * Fades the sign-up overlay to transparent after millis, over 200 ms, and then sets both its
     * views to GONE. Back passes 0 for an immediate start.
     */
    fun hideSignUpContainer(millis: Long) {
        signUpAnimator?.removeAllListeners()
        signUpAnimator?.cancel()
        signUpAnimator = ObjectAnimator.ofFloat(
            findViewById<RelativeLayout>(R.id.container_sign_up_konfetti),
            View.ALPHA,
            findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).alpha,
            0f
        ).apply {
            startDelay = millis
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    findViewById<RelativeLayout>(R.id.container_sign_up_konfetti).visibility = View.GONE
                    findViewById<SignUpPointKonfettiView>(R.id.sign_up_konfetti_point).visibility = View.GONE
                }
            })
        }.also { it.start() }
    }

    /**
     * Works like hideSignUpContainer for the birthday overlay, but drains DialogQueue once the
     * fade ends, so queued dialogs appear only after the overlay is gone.
     */
    fun hideBirthContainer(millis: Long) {
        birthAnimator?.removeAllListeners()
        birthAnimator?.cancel()
        birthAnimator = ObjectAnimator.ofFloat(
            findViewById<RelativeLayout>(R.id.container_birth_konfetti),
            View.ALPHA,
            findViewById<RelativeLayout>(R.id.container_birth_konfetti).alpha,
            0f
        ).apply {
            startDelay = millis
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    findViewById<RelativeLayout>(R.id.container_birth_konfetti).visibility = View.GONE
                    findViewById<BirthPointKonfettiView>(R.id.birth_konfetti_point).visibility = View.GONE
                    DialogQueue.run()
                }
            })
        }.also { it.start() }
    }

    /**
     * The fade from the current alpha to 0 takes 200 ms. What happens when it ends is left to
     * MysteryAnimationListener.
     */
    fun hideMysteryResponse(millis: Long = 0L) {
        mysteryAnimator?.removeAllListeners()
        mysteryAnimator?.cancel()
        mysteryAnimator = ObjectAnimator.ofFloat(
            findViewById<RelativeLayout>(R.id.container_mystery_response),
            View.ALPHA,
            findViewById<RelativeLayout>(R.id.container_mystery_response).alpha,
            0f
        ).apply {
            startDelay = millis
            duration = 200L
            addListener(MysteryAnimationListener(this@MainActivity))
        }.also { it.start() }
    }

    /**
     * Puts the first MainFragment's section pager back on section 0. Nothing happens if the
     * adapter is missing or empty, or if that fragment has no view.
     */
    fun resetPagerToHome() {
        pagerAdapter?.takeIf { a -> a.fragments.size() > 0 }?.let {
            var mainFragment: MainFragment? = null
            for (i in 0 until it.fragments.size()) {
                val f = it.fragments.valueAt(i)
                if (f is MainFragment) {
                    mainFragment = f
                    break
                }
            }
            mainFragment?.takeIf { f -> f.view != null }?.let {
                it.view?.findViewById<InterpolatorViewPager>(R.id.pager_section)
            }?.setCurrentItem(0)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Takes the activity as a parameter so that deferred callbacks such as
         * ResumeAfterLocationPolicy can run it. It is called from the 1001 result, or later
         * through the 11000 result.
         */
        fun runStartupSequence(that: MainActivity) {
            that.setupPager()
            val startupPagerSequence = MainStartupAction(that)

            val splashDefault = that.findViewById<SplashDefaultView>(R.id.splash_default)
            // Each splash gets its own DelegatingAction around one shared MainStartupAction.
            val defaultSplashAnimationListener = DelegatingAction(startupPagerSequence)
            // A splash that is visible fades from its current alpha to 0 after 200 ms, over 500
            // ms. A hidden splash gets no animation.
            if (splashDefault.isVisible()) {
                val context = splashDefault.context
                if (context.isActivityAlive()) {
                    ObjectAnimator.ofFloat(
                        splashDefault,
                        View.ALPHA,
                        splashDefault.alpha,
                        0f
                    ).apply {
                        startDelay = 200
                        duration = 500
                        addListener(SplashDefaultAnimEndListener(splashDefault, this, defaultSplashAnimationListener))
                    }.also { it.start() }
                }
            }

            val splashHorizontalScroll = that.findViewById<SplashHorizontalScrollView>(R.id.splash_horizontal_scroll)
            val horizontalSplashAnimationListener = DelegatingAction(startupPagerSequence)
            if (splashHorizontalScroll.isVisible()) {
                val context = splashHorizontalScroll.context
                if (context.isActivityAlive()) {
                    ObjectAnimator.ofFloat(
                        splashHorizontalScroll,
                        View.ALPHA,
                        splashHorizontalScroll.alpha,
                        0f
                    ).apply {
                        startDelay = 200
                        duration = 500
                        addListener(
                            SplashHorizontalAnimEndListener(
                                splashHorizontalScroll,
                                this,
                                horizontalSplashAnimationListener
                            )
                        )
                    }.also { it.start() }
                }
            }

            // Startup data is preloaded on the IO dispatcher in its own coroutine scope.
            CoroutineScope(Dispatchers.IO).launch {
                preloadStartupData(that)
            }

            // User updates from the view model are observed with this activity as lifecycle owner.
            that.userViewModel.observe(that, MainUserAction(that))

            StartupDialogTask(that).execute()

            that.setupPager()

            // After the pager exists, the launch intent is routed, and then queued dialogs are
            // shown.
            that.intentHandler.routeLaunchIntent(true)

            DialogQueue.run()

            // The logout callback is cleared before it runs, so it fires at most once per setting.
            LoginCallbacks.logoutCallback?.let {
                LoginCallbacks.logoutCallback = null
                it.invoke()
            }
        }
    }

    /**
     * loadWeather always needs a result callback. These three objects let callers drop the result
     * while weatherInfo and onWeatherUpdated still get updated.
     */
    object DiscardWeatherResult : (WeatherInfoResponse?) -> Unit {
        override fun invoke(response: WeatherInfoResponse?) {
        }
    }

    object IgnoreWeatherResult : (WeatherInfoResponse?) -> Unit {
        override fun invoke(response: WeatherInfoResponse?) {
        }
    }

    object SkipWeatherResult : (WeatherInfoResponse?) -> Unit {
        override fun invoke(response: WeatherInfoResponse?) {
        }
    }

    /**
     * Parked in LoginCallbacks.loginAccountCallback and run by the 11000 result. It starts the
     * startup sequence, and then requests a location only if the location policy has since been
     * accepted.
     */
    private class ResumeAfterLocationPolicy(activity: MainActivity) :
        (() -> Unit) {
        private val activity: MainActivity = activity
        override fun invoke() {
            MainActivity.runStartupSequence(this.activity)
            AppPrefs.getInstance(activity).takeIf { p ->
                p.isLocationPolicyAccepted
            }?.let {
                activity.requestLocation(LocationResultAction(activity))
            }
        }
    }
}
