package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.item.UserViewModel
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Backend
import testing.awaitMain

/** J42: past prize entries, as the "prizeHistory" deep link, the PRIZE_HISTORY alarm and the point tab open it. */
@RunWith(RobolectricTestRunner::class)
class PrizeHistoryActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api get() = ApiServiceProvider.getApiService(context)

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPrizeTheMemberEnteredIsListedWithItsEntryCount() {
        Backend.start()
        val kakaoId = "history-${System.nanoTime()}"
        api.registerUser("kakao", kakaoId, "", "기록", "19900101", "male", "Y").execute()
        var done = false
        UserViewModel().login(context, kakaoId = kakaoId, complete = { done = true })
        awaitMain { done }
        repeat(2) { api.enterPrize("point", "z1", "홍길동", "01012345678", "me@example.com").execute() }

        val activity = Robolectric.buildActivity(PrizeHistoryActivity::class.java, Intent(context, PrizeHistoryActivity::class.java)).setup().get()
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        awaitMain { rv.adapter!!.itemCount > 0 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)

        val shown = texts(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(shown.toString(), shown.contains("무선 이어폰") && shown.any { it.startsWith("2회 응모") })
        assertTrue(rv.adapter!!.itemCount == 1)
    }
}
