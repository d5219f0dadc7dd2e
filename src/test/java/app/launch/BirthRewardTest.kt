/*
 * Tests the birthday reward reached through the birth deep link, delivered to a running
 * MainActivity. A member born today is offered the reward, and accepting it adds 100 usable
 * points. A second link only shows the already-given toast.
 */
package app.launch

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.BirthNoticeDialog
import kr.alreto.app.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.launchMain
import testing.runUntil
import testing.signInNewMember
import testing.signOut
import testing.startBackendAndFirebase
import testing.usablePoints
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The birthday reward, reached through the app's "birth" deep link into MainActivity. */
@RunWith(RobolectricTestRunner::class)
class BirthRewardTest {

    @Before
    fun firebase() = startBackendAndFirebase()

    @After
    fun out() = signOut()

    /**
     * A getter, so each use builds a fresh Intent.
     */
    private val birthLink get() = Intent(Intent.ACTION_VIEW, Uri.parse("newspic://birth")).putExtra("from", "link")

    /**
     * Only a dialog still showing counts, so null means none is open or the last one was
     * dismissed.
     */
    private fun birthDialog() = ShadowDialog.getShownDialogs().filterIsInstance<BirthNoticeDialog>().lastOrNull { it.isShowing }

    @Test
    fun onMyBirthdayTheLinkOffersThePointsAndASecondVisitIsToldTheyWereGiven() {
        // The birth date is 1990 plus today's month and day in the MMdd pattern, so the member's
        // birthday is today whenever the test runs.
        val user = signInNewMember(birth = "1990" + SimpleDateFormat("MMdd", Locale.KOREA).format(Date()))
        val controller = launchMain()

        controller.newIntent(birthLink)
        runUntil { birthDialog() != null }
        birthDialog()!!.findViewById<View>(R.id.container_positive).performClick()

        // The reward closes the dialog (the confetti overlay then plays and hides itself).
        runUntil { birthDialog() == null }
        assertEquals(user.usablePoint + 100, usablePoints())

        controller.newIntent(birthLink)
        runUntil { ShadowToast.getTextOfLatestToast() == "포인트를 이미 지급받았습니다" }
    }
}
