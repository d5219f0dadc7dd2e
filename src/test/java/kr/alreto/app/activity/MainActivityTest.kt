package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.callbacks.CallbackDispatcher
import app.popup.PushTokenTask
import app.dialog.InvitationSuccessDialog
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.util.getPrefInt
import app.util.getPrefString
import app.util.putPref
import app.binding.html.AppUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.InstanceIdResult
import kr.alreto.app.R
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import kr.alreto.app.item.Gifticon
import kr.alreto.app.response.MysteryOpenResponse
import kr.alreto.app.widget.MysteryGifticonKonfettiView
import org.junit.Assert.assertEquals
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

/** The launcher from the splash to the tabs (J1-J5), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun server() = startBackendAndFirebase()

    /** Starts the app up to the tabs. */
    private fun startToTabs() = startMain { it.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }

    @Test
    fun firstOpenShowsTutorialLoginThenTheTabsAndLaterOpensGoStraightToTabs() {
        val prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).context
        putPref(prefs, "first_open_login_dialog_shown", false)
        val main = launchMain().get()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        runUntil { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null }

        assertEquals(LoginActivity::class.java.name, started!!.intent.component!!.className)
        assertTrue(started!!.intent.getBooleanExtra("tutorial", false))
        assertEquals(1001, started!!.requestCode)
        // meta answered: the served sections and the alarm count are stored; migration ran (J3)
        assertEquals(listOf("홈", "경제"), AppPrefs.getInstance(main).sectionList!!.article!!.map { it.name })
        assertEquals(72, getPrefInt(prefs, "version"))

        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_CANCELED, null)
        runUntil { main.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }
        assertEquals(0, main.findViewById<InterpolatorViewPager>(R.id.pager_main).currentItem)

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
        runUntil { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null }

        assertEquals(LocationPolicyActivity::class.java.name, started!!.intent.component!!.className)
        assertEquals(11000, started!!.requestCode)

        // J12: agreeing returns RESULT_OK, is remembered, and the start-up goes on to the tabs
        val policy = Robolectric.buildActivity(LocationPolicyActivity::class.java, started!!.intent).setup().get()
        policy.findViewById<View>(R.id.container_positive).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(policy).resultCode)
        assertTrue(AppPrefs(policy).isLocationPolicyAccepted)
        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_OK, null)
        runUntil { main.findViewById<InterpolatorViewPager>(R.id.pager_main).adapter != null }
    }

    @Test
    fun aFriendsSignUpWithMyCodeIsAnnouncedInTheStartupQueue() {
        val me = signInNewMember("초대자")
        signUpInvitedFriend(me.invitationCode!!)
        startToTabs()

        var shown: InvitationSuccessDialog? = null
        runUntil { ShadowDialog.getShownDialogs().filterIsInstance<InvitationSuccessDialog>().firstOrNull()?.also { shown = it } != null }
        assertEquals("친구님이 내 초대코드로 가입했어요", shown!!.findViewById<TextView>(R.id.tv_message).text.toString())
    }

    @Test
    fun anAttendanceLinkAsksALoggedOutUserToLogInFirst() {
        val controller = startToTabs()
        val main = controller.get()
        val link = { Intent(Intent.ACTION_VIEW, Uri.parse("newspic://attendance")).putExtra("com.android.browser.application_id", "browser") }

        controller.newIntent(link())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("로그인이 필요한 서비스입니다", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.container_positive).performClick()
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1000, login.requestCode)
    }

    @Test
    fun anEmulatorIsRefusedAndNothingStarts() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:user/release-keys")
        val main = launchMain().get()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("에뮬레이터에서는 사용하실 수 없습니다", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.container_positive).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aPushTokenIsSentToTheServerOnce() {
        val main = startToTabs().get()
        val token = object : InstanceIdResult {
            override fun getId() = "iid-1"
            override fun getToken() = "token-1"
        }
        CallbackDispatcher(PushTokenTask(main)).onComplete(Tasks.forResult(token))

        val prefs = AppUtils.getSingleton(main).context
        runUntil { getPrefBoolean(prefs, "push_token_updated") }
        assertEquals("token-1", getPrefString(prefs, "push_token"))
    }

    /**
     * J49: the mystery box's gifticon overlay. Nothing in the tree opens a box (its open request is
     * missing), so the overlay gets an opened box's answer the way setResponse takes it.
     */
    @Test
    fun anOpenedMysteryGifticonStartsItsDrawAndTheDrawsResultClosesTheOverlay() {
        val main = startToTabs().get()
        val overlay = main.findViewById<View>(R.id.container_mystery_response)
        val konfetti = main.findViewById<MysteryGifticonKonfettiView>(R.id.mystery_konfetti_gifticon)
        overlay.visibility = View.VISIBLE
        konfetti.visibility = View.VISIBLE
        konfetti.setResponse(MysteryOpenResponse().apply {
            mysteryBoxId = "m1"; mysteryKey = "k1"; rewardType = MysteryOpenResponse.TYPE_GIFTICON
            gifticonDetail = Gifticon().apply { gifticonId = "g1" }
        })

        konfetti.findViewById<View>(R.id.container_enter).performClick()
        val draw = shadowOf(main).nextStartedActivityForResult
        assertEquals(GifticonEnterActivity::class.java.name, draw.intent.component!!.className)
        assertEquals(6000, draw.requestCode)
        assertEquals(listOf("g1", "m1", "k1"), listOf("gifticon_id", "mystery_box_id", "mystery_key").map { draw.intent.getStringExtra(it) })

        // the draw screen answers RESULT_OK for a mystery key (GifticonEnterActivityTest): the overlay fades out
        shadowOf(main).receiveResult(draw.intent, Activity.RESULT_OK, null)
        runUntil { overlay.visibility == View.GONE }
        assertEquals(View.GONE, konfetti.visibility)
    }

    @Test
    fun aPushToTheMyPageOpensTheMyTabOnceForItsId() {
        val controller = startToTabs()
        val pager = controller.get().findViewById<InterpolatorViewPager>(R.id.pager_main)
        val push = { Intent().putExtra("pushId", "p7").putExtra("type", "MY_PAGE").putExtra("testYn", "Y") }

        controller.newIntent(push())
        runUntil { pager.currentItem == 4 }
        assertEquals("p7", getPrefString(AppPrefs.getInstance(controller.get()).context, "executed_push_id"))

        // the same push again is skipped
        pager.currentItem = 0
        controller.newIntent(push())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, pager.currentItem)
    }
}
