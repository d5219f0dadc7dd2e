/*
 * Tests the prize entry screen for prize z1. A points entry confirmed twice is sent only once. The
 * form is checked field by field. Both entry methods show their price at a tappable size. A method
 * the user cannot pay for is refused. Sharing opens a chooser. The prize video handles fullscreen,
 * back and rotation. Before each test the backend is started and the user signed out, and tests
 * that need a member sign one in. open waits for the prize to load. row binds every row before one
 * is read. confirm and press idle the main looper, so any dialog or request they trigger has run
 * before the test reads the outcome.
 */
package kr.alreto.app.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiServiceProvider
import app.prefs.AppPrefs
import app.util.putPref
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Backend
import testing.awaitMain
import testing.signInNewMember
import testing.layOut
import testing.shownText
import testing.signOut
import testing.shownText
import testing.usablePoints
import youtube.YouTubePlayerBridge

/** The prize entry screen the point tab, notices, alarms and deep links open with "prize_id". */
@RunWith(RobolectricTestRunner::class)
class PrizeEnterActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use fetches the service again after whatever sign-in the test has
     * done.
     */
    private val api get() = ApiServiceProvider.getApiService(context)

    @Before
    fun loggedOut() {
        Backend.start()
        signOut()
    }

    /**
     * Starts the screen with prize_id z1 and waits until the activity's prize is set, so the
     * header row and its prices exist when the caller reads them.
     */
    private fun open(): PrizeEnterActivity {
        val intent = Intent(context, PrizeEnterActivity::class.java).putExtra("prize_id", "z1")
        val activity = Robolectric.buildActivity(PrizeEnterActivity::class.java, intent).setup().get()
        awaitMain { activity.prize != null }
        return activity
    }

    /** The row at [position], laid out on a tall screen so every row exists. */
    private fun row(activity: PrizeEnterActivity, position: Int): View {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // Idling first lets pending binds and posted work finish before the forced layout.
        shadowOf(Looper.getMainLooper()).idle()
        rv.layOut(8000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The form fields live in row 1, and each call looks the row up afresh rather than keeping a
     * view from an earlier layout.
     */
    private fun type(activity: PrizeEnterActivity, field: Int, text: String) =
        row(activity, 1).findViewById<EditText>(field).setText(text)

    /**
     * Returns the latest dialog's title only while that dialog is showing, so a dismissed dialog
     * reads as null rather than as its old title.
     */
    private fun dialogTitle(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tv_title)?.text?.toString()

    /**
     * Validation messages and the final confirmation prompt all come back as a dialog title, so
     * each step of the form can be checked by the string this returns.
     */
    private fun confirm(activity: PrizeEnterActivity): String? {
        activity.findViewById<View>(R.id.container_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialogTitle()
    }

    private fun press(dialog: Dialog, button: Int) {
        dialog.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun enteringWithPointsSendsTheFormOnceAndTheServerTakesThePoints() {
        signInNewMember()
        val activity = open()
        // Picking points as the entry method is what later lets 100 points be charged for the
        // entry.
        row(activity, 0).findViewById<View>(R.id.container_use_point).performClick()
        type(activity, R.id.et_name, "홍길동")
        type(activity, R.id.et_phone, "01012345678")
        type(activity, R.id.et_email, "me@example.com")
        // container_policy ticks the personal-data consent, which the validation test shows is the
        // last thing required.
        row(activity, 1).findViewById<View>(R.id.container_policy).performClick()

        // Two confirm dialogs confirmed before the reply: only one entry may be sent.
        assertEquals("입력하신 정보가 맞는지 확인해주세요", confirm(activity))
        // The first confirmation dialog is kept; the second confirm tap below opens another one
        // before either is answered.
        val first = ShadowDialog.getLatestDialog()
        confirm(activity)
        val second = ShadowDialog.getLatestDialog()
        // Both positive buttons are pressed before any reply is awaited, which is the double
        // submission the screen must collapse into one entry.
        press(first, R.id.container_positive)
        press(second, R.id.container_positive)
        awaitMain { dialogTitle() == "정상적으로 응모되었습니다" }
        // The seed's announceDateStr 2100.01.04, as the success dialog writes it.
        assertTrue(shownText(ShadowDialog.getLatestDialog().window!!.decorView).contains("당첨자 발표는 2100년 01월 04일에 개별로 연락할게요"))

        // A new member starts with 500 points, as the validation test shows. The header prices an
        // entry at 100, so 500 - 100 = 400. A second charge would leave 300, so this also shows
        // that only one entry was paid for.
        assertEquals(400L, usablePoints())
        // Reads the first page of up to 20 entries; a size of 1 means that exactly one entry
        // reached the server.
        assertEquals(1, api.getPrizeHistory(0, 20).execute().body()!!.list!!.size)
    }

    @Test
    fun theFormIsCheckedFieldByFieldBeforeAnythingIsSent() {
        signInNewMember()
        val activity = open()
        // The form starts from the last saved entry; the user clears it.
        listOf(R.id.container_clear_name, R.id.container_clear_phone, R.id.container_clear_email)
            .forEach { row(activity, 1).findViewById<View>(it).performClick() }
        // With the saved values cleared and no method chosen, the first complaint is about the
        // method. Each later confirm names the next missing item in a fixed order: method, name,
        // phone, email, consent.
        assertEquals("참여 방법을 선택해주세요", confirm(activity))
        row(activity, 0).findViewById<View>(R.id.container_use_point).performClick()
        assertEquals("이름을 입력해주세요", confirm(activity))
        type(activity, R.id.et_name, "홍길동")
        assertEquals("휴대폰 번호를 입력해주세요", confirm(activity))
        type(activity, R.id.et_phone, "01012345678")
        assertEquals("이메일 주소를 입력해주세요", confirm(activity))
        type(activity, R.id.et_email, "me@example.com")
        assertEquals("개인정보 수집/이용에 동의해주세요", confirm(activity))

        // No confirm got past validation, so the new member's balance is still the starting 500.
        assertEquals(500L, usablePoints())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun bothEntryMethodsShowTheirWordAndCostAtATappableSize() {
        // Runs as the guest that @Before leaves signed in; the header still shows both methods
        // with their prices.
        val header = row(open(), 0)
        val point = header.findViewById<View>(R.id.container_use_point)
        val coupon = header.findViewById<View>(R.id.container_use_coupon)
        assertEquals("포인트로 참여\n100포인트", shownText(point))
        assertEquals("응모권으로 참여\n1매", shownText(coupon))
        assertTrue(point.height >= 144 && coupon.height >= 144) // 48 dp at xxhdpi
    }

    @Test
    fun anEntryMethodTheUserCannotPayForStaysUnselected() {
        // A member with points but no coupons.
        signInNewMember()
        var activity = open()
        val coupon = row(activity, 0).findViewById<View>(R.id.container_use_coupon)
        // This member has points but no coupons, so choosing coupons raises the shortage dialog
        // instead of selecting the method.
        coupon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("응모권이 부족해요", dialogTitle())
        press(ShadowDialog.getLatestDialog(), R.id.container_positive)
        // After the dialog is closed, isRequested stays false and the coupon view stays
        // unselected, so the refused choice leaves no state behind.
        assertFalse(activity.isRequested)
        assertFalse(row(activity, 0).findViewById<View>(R.id.container_use_coupon).isSelected)

        // A guest has no points.
        loggedOut()
        // loggedOut() is called again to sign out inside the same test, and the fresh screen
        // replaces the earlier activity reference.
        activity = open()
        row(activity, 0).findViewById<View>(R.id.container_use_point).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("포인트가 부족해요", dialogTitle())
        assertFalse(activity.isShareEnabled)
    }

    @Test
    fun sharingThePrizeOpensAChooserWithItsShareText() {
        // Run as a guest. The share tap first shows a dialog, and only its positive button starts
        // the chooser.
        val activity = open()
        row(activity, 0).findViewById<View>(R.id.container_share).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        press(dialog, R.id.container_positive)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("경품에 응모해 보세요", send.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun thePrizeVideoPlaysFromItsThumbnailAndBackLeavesFullscreenThenTheVideo() {
        // The key the start-up meta request stores (MetaResponseAwaitWorker).
        putPref(AppPrefs.getInstance(context).context, "youtubeApiKey", "test-key")
        val activity = open()
        row(activity, 0).findViewById<View>(R.id.container_youtube_thumbnail).performClick()
        // The player is set once the thumbnail is tapped, but loading ends later, so the test
        // waits for both conditions before checking the video container.
        awaitMain { activity.youTubePlayer != null && !activity.isVideoLoading }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_youtube).visibility)

        (activity.youTubePlayer as YouTubePlayerBridge).setFullscreen(true)
        // Calling setFullscreen on the YouTubePlayerBridge drives the activity's fullscreen
        // handling, which sets the flag and requests landscape.
        assertTrue(activity.isFullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)

        // Back is taken in stages: the first press only leaves fullscreen, and the second releases
        // the player and hides the container. Neither press finishes the activity.
        activity.onBackPressed()
        assertFalse(activity.isFullscreen)
        activity.onBackPressed()
        assertNull(activity.youTubePlayer)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container_youtube).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun turningTheDeviceWhileTheVideoIsOpenRebuildsTheScreen() {
        putPref(AppPrefs.getInstance(context).context, "youtubeApiKey", "test-key")
        val intent = Intent(context, PrizeEnterActivity::class.java).putExtra("prize_id", "z1")
        val controller = Robolectric.buildActivity(PrizeEnterActivity::class.java, intent).setup()
        // A controller is kept instead of calling open(), because recreate() has to be called on
        // it later.
        awaitMain { controller.get().prize != null }
        row(controller.get(), 0).findViewById<View>(R.id.container_youtube_thumbnail).performClick()
        awaitMain { controller.get().youTubePlayer != null }

        // The state is saved before onDestroy releases the video.
        controller.recreate()
        // The rebuilt activity loads the prize again, and its player stays null, so the video does
        // not reopen by itself after the rotation.
        awaitMain { controller.get().prize != null }
        assertNull(controller.get().youTubePlayer)
    }
}
