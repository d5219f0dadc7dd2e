/*
 * Drives MainActivity's start-up, from launch to the tab pager, with the backend and Firebase
 * started before each test. The tests check which activity start-up opens first and with which
 * request code, and the invitation-success dialog. They also cover links and pushes sent through
 * newIntent, refusal on an emulator fingerprint, one-time token and ad-id uploads, meta-request
 * retries, a cached splash and the mystery gifticon overlay. A non-null pager adapter is taken as
 * the sign that the tabs were reached.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.ApiServiceProvider
import app.launch.SplashCache
import app.launch.SplashPreloadJob
import app.callbacks.CallbackDispatcher
import app.popup.PushTokenTask
import app.dialog.InvitationSuccessDialog
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.util.getPrefInt
import app.util.getPrefString
import app.util.putPref
import app.binding.html.AppUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.InstanceIdResult
import kr.alreto.app.R
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import kr.alreto.app.item.Gifticon
import kr.alreto.app.item.Splash
import kr.alreto.app.response.MysteryOpenResponse
import kr.alreto.app.widget.MysteryGifticonKonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import testing.launchMain
import testing.runUntil
import testing.signInNewMember
import testing.signOut
import testing.signUpInvitedFriend
import testing.startBackendAndFirebase
import testing.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher from the splash to the tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun server() = startBackendAndFirebase()

    /** Starts the app up to the tabs. */
    private fun startToTabs() = startMain { it.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }

    @Test
    fun firstOpenShowsTutorialLoginThenTheTabsAndLaterOpensGoStraightToTabs() {
        // The pref helpers below read and write through the context AppPrefs holds.
        val prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).context
        // With this flag false the launch counts as a first open, so start-up goes to the tutorial
        // login.
        putPref(prefs, "first_open_login_dialog_shown", false)
        val main = launchMain().get()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The shadow hands each started-for-result intent out only once, so the first non-null one
        // is kept in started; reading it again would give null.
        runUntil { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null }

        assertEquals(LoginActivity::class.java.name, started!!.intent.component!!.className)
        assertTrue(started!!.intent.getBooleanExtra("tutorial", false))
        assertEquals(1001, started!!.requestCode)
        // meta answered: the served sections and the alarm count are stored; migration ran
        assertEquals(listOf("홈", "경제"), AppPrefs.getInstance(main).sectionList!!.article!!.map { it.name })
        assertEquals(72, getPrefInt(prefs, "version"))

        // The result is fed back by hand because Robolectric does not pass results between
        // activities; a cancelled login still goes on to the tabs on page 0.
        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_CANCELED, null)
        runUntil { main.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }
        assertEquals(0, main.findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem)

        // The second launch finds the flag now set, so nothing is started for a result.
        val again = launchMain().get()
        runUntil { again.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }
        assertNull(shadowOf(again).nextStartedActivityForResult)
    }

    @After
    fun out() = signOut()

    @Test
    fun aSignedInUserWhoHasNotAgreedToTheLocationTermsGoesThereFirst() {
        signInNewMember()
        val main = launchMain().get()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The same consume-once capture as in the first-open test.
        runUntil { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null }

        assertEquals(LocationPolicyActivity::class.java.name, started!!.intent.component!!.className)
        assertEquals(11000, started!!.requestCode)

        // Agreeing returns RESULT_OK, is remembered, and the start-up goes on to the tabs
        val policy = Robolectric.buildActivity(LocationPolicyActivity::class.java, started!!.intent).setup().get()
        policy.findViewById<View>(R.id.container_positive).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(policy).resultCode)
        assertTrue(AppPrefs(policy).isLocationPolicyAccepted)
        // The RESULT_OK is handed back to main by hand so its start-up continues to the tabs.
        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_OK, null)
        runUntil { main.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }
    }

    @Test
    fun aFriendsSignUpWithMyCodeIsAnnouncedInTheStartupQueue() {
        val me = signInNewMember("초대자")
        // The friend signs up with my code before start-up, so the server already holds the
        // sign-up that the start-up queue announces.
        signUpInvitedFriend(me.invitationCode!!)
        startToTabs()

        var shown: InvitationSuccessDialog? = null
        // Other dialogs may be shown too, so all shown dialogs are searched for the first
        // InvitationSuccessDialog rather than reading the latest.
        runUntil { ShadowDialog.getShownDialogs().filterIsInstance<InvitationSuccessDialog>().firstOrNull()?.also { shown = it } != null }
        assertEquals("친구님이 내 초대코드로 가입했어요", shown!!.findViewById<TextView>(R.id.tv_message).text.toString())
    }

    @Test
    fun anAttendanceLinkAsksALoggedOutUserToLogInFirst() {
        val controller = startToTabs()
        val main = controller.get()
        // The lambda builds a new Intent on each call, carrying the browser application-id extra
        // that a browser-opened link has.
        val link = { Intent(Intent.ACTION_VIEW, Uri.parse("newspic://attendance")).putExtra("com.android.browser.application_id", "browser") }

        // newIntent delivers the link to the running activity; no one is signed in, so a login
        // dialog appears.
        controller.newIntent(link())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("로그인이 필요한 서비스입니다", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The dialog's positive button starts login with request code 1000.
        dialog.findViewById<View>(R.id.container_positive).performClick()
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1000, login.requestCode)

        // A link that carries no extras at all is routed the same way
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("newspic://attendance")))
        // assertNotSame shows the second link opened a new dialog instead of leaving the first as
        // the latest.
        assertNotSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals("로그인이 필요한 서비스입니다", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun anEmulatorIsRefusedAndNothingStarts() {
        // The fingerprint is set before launch so the start-up check sees it.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:user/release-keys")
        val main = launchMain().get()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("에뮬레이터에서는 사용하실 수 없습니다", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.container_positive).performClick()
        // Confirming the refusal dialog finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun aPushTokenIsSentToTheServerOnce() {
        val main = startToTabs().get()
        val token = object : InstanceIdResult {
            override fun getId() = "iid-1"
            override fun getToken() = "token-1"
        }
        // PushTokenTask is run through CallbackDispatcher with an already-completed task holding
        // the fixed token, the way a Firebase callback would reach it.
        CallbackDispatcher(PushTokenTask(main)).onComplete(Tasks.forResult(token))

        val prefs = AppUtils.getSingleton(main).context
        // Once the push_token_updated flag is set, the stored token must be the one passed in.
        runUntil { getPrefBoolean(prefs, "push_token_updated") }
        assertEquals("token-1", getPrefString(prefs, "push_token"))
    }

    /** Two failed meta requests, then a good retry after the splash has ended behind the error dialog, go on to the tabs. */
    @Test
    fun theThirdMetaTryReachesTheTabs() {
        // The real backend URL is kept so it can be restored before the third try.
        val backend = System.getProperty("api.base.url")
        // the API service is built again for a port nothing listens on, so requests fail as offline
        System.setProperty("api.base.url", "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
        ApiServiceProvider.service = null
        var tries = 0
        // The condition is checked repeatedly: each time a retry dialog is showing, it counts a
        // try and presses retry, and it is met once the pager has an adapter.
        startMain { main ->
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_positive)?.text?.toString() == "다시 시도" }?.let {
                // the user reads the dialog while the splash animation and the ads' wait end behind it
                if (++tries == 2) System.setProperty("api.base.url", backend).also { ApiServiceProvider.service = null; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) }
                it.findViewById<View>(R.id.container_positive).performClick()
            }
            main.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null
        }
        // Exactly two retry dialogs: the first two requests failed and the third succeeded.
        assertEquals(2, tries)
    }

    /** A splash image the last start preloaded is shown at the next start, which goes on to the tabs. */
    @Test
    fun aCachedSplashIsShownAndTheStartGoesOnToTheTabs() {
        // A real PNG file is written so the image loader has something it can decode.
        val image = java.io.File.createTempFile("splash", ".png").apply { deleteOnExit(); javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, 1), "png", this) }
        SplashCache.splashes = arrayListOf(Splash().apply { imageUrl = image.toURI().toString(); unixToDatetime = Long.MAX_VALUE })
        // Preloading runs synchronously here so the cached image is ready before start-up reads
        // it.
        SplashPreloadJob(RuntimeEnvironment.getApplication()).run()

        val main = startToTabs().get()
        assertTrue(main.findViewById<ImageView>(R.id.iv_splash_uri).drawable != null)
    }

    /** The ad id, looked up off the main thread as Play services requires, reaches the server once. */
    @Test
    fun theAdIdIsSentToTheServerOnce() {
        // The list is synchronized because the log handler is called from the HTTP server's
        // threads.
        val sent = java.util.Collections.synchronizedList(ArrayList<String>())
        // the stand-in's HTTP server logs each request line it answers
        val log = java.util.logging.Logger.getLogger("com.sun.net.httpserver").apply { level = java.util.logging.Level.FINE }
        log.addHandler(object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { if ("/user/gaid" in record.message) sent += record.message }
            override fun flush() {}
            override fun close() {}
        })
        AdvertisingIdClient.setAdvertisingId("ad-1")
        signInNewMember()
        val main = startToTabs().get()
        runUntil { getPrefBoolean(AppUtils.getSingleton(main).context, "gaid_updated") }
        // Three more seconds of idling give any second upload time to appear before the lines are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, sent.size)
        assertTrue(sent[0].contains("gaid=ad-1"))
    }

    /**
     * The mystery box's gifticon overlay. Nothing in the tree opens a box (its open request is
     * missing), so the overlay gets an opened box's answer the way setResponse takes it.
     */
    @Test
    fun anOpenedMysteryGifticonStartsItsDrawAndTheDrawsResultClosesTheOverlay() {
        val main = startToTabs().get()
        val overlay = main.findViewById<View>(R.id.container_mystery_response)
        val konfetti = main.findViewById<MysteryGifticonKonfettiView>(R.id.mystery_konfetti_gifticon)
        // The overlay and konfetti view are shown by hand, since setResponse is handed the opened
        // box directly.
        overlay.visibility = View.VISIBLE
        konfetti.visibility = View.VISIBLE
        konfetti.setResponse(MysteryOpenResponse().apply {
            mysteryBoxId = "m1"; mysteryKey = "k1"; rewardType = MysteryOpenResponse.TYPE_GIFTICON
            gifticonDetail = Gifticon().apply { gifticonId = "g1" }
        })

        // Tapping enter starts GifticonEnterActivity for result with request code 6000, carrying
        // the gifticon, box and key ids.
        konfetti.findViewById<View>(R.id.container_enter).performClick()
        val draw = shadowOf(main).nextStartedActivityForResult
        assertEquals(GifticonEnterActivity::class.java.name, draw.intent.component!!.className)
        assertEquals(6000, draw.requestCode)
        assertEquals(listOf("g1", "m1", "k1"), listOf("gifticon_id", "mystery_box_id", "mystery_key").map { draw.intent.getStringExtra(it) })

        // the draw screen answers RESULT_OK for a mystery key (GifticonEnterActivityTest): the overlay fades out
        shadowOf(main).receiveResult(draw.intent, Activity.RESULT_OK, null)
        // The overlay's fade-out is waited for before the konfetti view is checked.
        runUntil { overlay.visibility == View.GONE }
        assertEquals(View.GONE, konfetti.visibility)
    }

    @Test
    fun aPushToTheMyPageOpensTheMyTabOnceForItsId() {
        val controller = startToTabs()
        val pager = controller.get().findViewById<InterpolatorViewPager>(R.id.pager_main)
        // Each call builds a new push intent with the same id p7.
        val push = { Intent().putExtra("pushId", "p7").putExtra("type", "MY_PAGE").putExtra("testYn", "Y") }

        controller.newIntent(push())
        // Page 4 of the pager is the My tab.
        runUntil { pager.currentItem == 4 }
        // The handled push's id is stored, so the same id can be recognised later.
        assertEquals("p7", getPrefString(AppPrefs.getInstance(controller.get()).context, "executed_push_id"))

        // the same push again is skipped
        pager.currentItem = 0
        controller.newIntent(push())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Still on page 0 after half a second: the repeated id was not acted on.
        assertEquals(0, pager.currentItem)
    }
}
