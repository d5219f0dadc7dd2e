/*
 * Drives the coupon list screen under Robolectric for a member whose invitation code a newly
 * signed-up friend has used. The screen first shows the entry coupon marked available. After the
 * coupon is spent through enterPrize and the screen is reopened, it shows the coupon marked used.
 * Rows are read by laying out the recycler view and collecting the texts of each row whose adapter
 * item has view type 2000, and each open waits on the main looper until the adapter holds items.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.view.View
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.signInNewMember
import testing.signUpInvitedFriend
import testing.layOut
import testing.texts

/** The entry coupons a member earned by inviting friends, and the way back to the point tab. */
@RunWith(RobolectricTestRunner::class)
class CouponListActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the service is asked of the provider on each use instead of being held by the
     * test instance.
     */
    private val api get() = ApiServiceProvider.getApiService(context)

    /** The texts of the coupon rows (view type 2000). */
    private fun coupons(activity: Activity): List<String> {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // Laying the list out first gives the coupon rows view holders; a row left unbound would
        // make the !! below throw.
        rv.layOut()
        return rv.adapter!!.items.indices.filter { rv.adapter!!.items[it].first == 2000 }
            .flatMap { texts(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun open() = Robolectric.buildActivity(CouponListActivity::class.java).setup().get().also { a ->
        awaitMain { a.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
    }

    @Test
    fun anInvitationCouponIsListedUntilItIsSpentOnAPrize() {
        signUpInvitedFriend(signInNewMember("초대자").invitationCode!!)

        var activity = open()
        assertTrue(coupons(activity).containsAll(listOf("친구 초대 응모권", "사용가능")))

        // The coupon is spent straight through the API, and the already open screen is not
        // refreshed, so the screen is opened again on the next line.
        api.enterPrize("coupon", "z1", "홍길동", "01012345678", "me@example.com").execute()
        activity = open()
        assertTrue(coupons(activity).contains("사용완료"))

        // Tapping the point container must finish the screen with RESULT_OK.
        activity.findViewById<View>(R.id.container_point).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
