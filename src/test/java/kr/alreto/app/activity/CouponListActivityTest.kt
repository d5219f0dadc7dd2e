package kr.alreto.app.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.item.UserViewModel
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import testing.awaitMain

/** J48: the entry coupons a member earned by inviting friends, and the way back to the point tab. */
@RunWith(RobolectricTestRunner::class)
class CouponListActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api get() = ApiServiceProvider.getApiService(context)

    private fun login(kakaoId: String) {
        var done = false
        UserViewModel().login(context, kakaoId = kakaoId, complete = { done = true })
        awaitMain { done }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the coupon rows (view type 2000). */
    private fun coupons(activity: Activity): List<String> {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.adapter!!.items.indices.filter { rv.adapter!!.items[it].first == 2000 }
            .flatMap { texts(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun open() = Robolectric.buildActivity(CouponListActivity::class.java).setup().get().also { a ->
        awaitMain { a.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
    }

    @Test
    fun anInvitationCouponIsListedUntilItIsSpentOnAPrize() {
        Backend.start()
        val inviter = "inviter-${System.nanoTime()}"
        api.registerUser("kakao", inviter, "", "초대자", "19900101", "male", "Y").execute()
        login(inviter)
        val code = api.getUserDetail().execute().body()!!.user!!.invitationCode!!
        api.registerUser("kakao", "$inviter-friend", code, "친구", "19920202", "female", "Y").execute()

        var activity = open()
        assertTrue(coupons(activity).containsAll(listOf("친구 초대 응모권", "사용가능")))

        api.enterPrize("coupon", "z1", "홍길동", "01012345678", "me@example.com").execute()
        activity = open()
        assertTrue(coupons(activity).contains("사용완료"))

        activity.findViewById<View>(R.id.container_point).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
