/*
 * Buys gifticon g3 through the purchase screen's dialogs. Before each test the backend is started
 * and the user signed out, and open waits until the screen has loaded its gifticon. title reads
 * the latest dialog's title and press taps a button in it, then drains the main looper. The first
 * test confirms and expects the completion dialog, 100 points left, one gifticon and a start of
 * GifticonListActivity. The second cancels, keeping 500 points, then confirms while signed out and
 * expects the shortage dialog.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import api.ApiServiceProvider
import kr.alreto.app.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Backend
import testing.awaitMain
import testing.signInNewMember
import testing.signOut
import testing.usablePoints

/** Buying a point-mall gifticon (Gifticon.pointMallPurchase, "gifticon_id"). */
@RunWith(RobolectricTestRunner::class)
class PointMallPurchaseActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each call fetches the service from the provider again.
     */
    private val api get() = ApiServiceProvider.getApiService(context)

    @Before
    fun loggedOut() {
        Backend.start()
        signOut()
    }

    private fun open(): PointMallPurchaseActivity {
        val intent = Intent(context, PointMallPurchaseActivity::class.java).putExtra("gifticon_id", "g3")
        val activity = Robolectric.buildActivity(PointMallPurchaseActivity::class.java, intent).setup().get()
        // The confirm button needs the gifticon, so open returns only after it has loaded.
        awaitMain { activity.gifticon != null }
        return activity
    }

    /**
     * This always reads the latest dialog, so it must be called after the dialog it is meant to
     * read has been shown.
     */
    private fun title() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString()

    private fun press(button: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // Idling runs the work the click posted before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConfirmedPurchaseSpendsThePointsAndLeadsToMyGifticons() {
        signInNewMember()
        val activity = open()
        activity.findViewById<View>(R.id.container_confirm).performClick()
        // Idling lets the confirm dialog show before its title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("상품을 구매하시겠습니까?", title())
        press(R.id.container_positive)
        // isShowing keeps the check from matching a dialog that has already closed; the purchase
        // request completes before this one appears.
        awaitMain { ShadowDialog.getLatestDialog().isShowing && title() == "구매가 완료되었습니다" }
        // With a new member's 500 points, as the cancel case shows, this purchase costs 400.
        assertEquals(100L, usablePoints())
        assertEquals(1, api.getGifticonUserList().execute().body()!!.list!!.size)

        press(R.id.container_positive)
        // Confirming the completion dialog opens the gifticon list.
        assertEquals(GifticonListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingBuysNothingAndPointsShortStopBeforeTheServer() {
        signInNewMember()
        open().findViewById<View>(R.id.container_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        press(R.id.container_negative)
        // Cancelling sends nothing, so the balance stays at 500.
        assertEquals(500L, usablePoints())

        // Calling the @Before setup again signs the member out mid-test.
        loggedOut()
        open().findViewById<View>(R.id.container_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        press(R.id.container_positive)
        // With no one signed in, confirming ends at the shortage dialog.
        assertEquals("포인트가 부족해요", title())
    }
}
