package app.launch

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import api.ApiServiceProvider
import app.dialog.BirthNoticeDialog
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.signInNewMember
import testing.signOut
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** J38: the birthday reward, reached through the app's "birth" deep link into MainActivity. */
@RunWith(RobolectricTestRunner::class)
class BirthRewardTest {

    @Before
    fun firebase() {
        // what the manifest's FirebaseInitProvider does on a device; Robolectric installs no providers
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    @After
    fun out() = signOut()

    /** Runs the main looper and its clock in 100 ms steps until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private val birthLink get() = Intent(Intent.ACTION_VIEW, Uri.parse("newspic://birth")).putExtra("from", "link")

    private fun birthDialog() = ShadowDialog.getShownDialogs().filterIsInstance<BirthNoticeDialog>().lastOrNull { it.isShowing }

    @Test
    fun onMyBirthdayTheLinkOffersThePointsAndASecondVisitIsToldTheyWereGiven() {
        val user = signInNewMember(birth = "1990" + SimpleDateFormat("MMdd", Locale.KOREA).format(Date()))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

        controller.newIntent(birthLink)
        runUntil { birthDialog() != null }
        birthDialog()!!.findViewById<View>(R.id.container_positive).performClick()

        // The reward closes the dialog (the confetti overlay then plays and hides itself).
        runUntil { birthDialog() == null }
        val status = ApiServiceProvider.getApiService(controller.get()).getPointStatus().execute().body()!!.pointStatus!!
        assertEquals(user.usablePoint + 100, status.usablePoint)

        controller.newIntent(birthLink)
        runUntil { ShadowToast.getTextOfLatestToast() == "포인트를 이미 지급받았습니다" }
    }
}
