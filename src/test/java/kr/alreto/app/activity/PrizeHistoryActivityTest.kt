/*
 * Enters prize z1 twice through the API as a new member, then opens the prize history screen. It
 * checks that the screen shows a single row for that prize, with the prize name and an entry count
 * of two. The screen is built from a plain Intent, and the list is laid out before its first row
 * is read.
 */
package kr.alreto.app.activity

import android.content.Intent
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.awaitMain
import testing.signInNewMember
import testing.layOut
import testing.texts

/** Past prize entries, as the "prizeHistory" deep link, the PRIZE_HISTORY alarm and the point tab open it. */
@RunWith(RobolectricTestRunner::class)
class PrizeHistoryActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api get() = ApiServiceProvider.getApiService(context)

    @Test
    fun aPrizeTheMemberEnteredIsListedWithItsEntryCount() {
        signInNewMember()
        // Both entries use the point method, and execute() waits for each reply, so both are
        // recorded before the history screen asks for them.
        repeat(2) { api.enterPrize("point", "z1", "홍길동", "01012345678", "me@example.com").execute() }

        val activity = Robolectric.buildActivity(PrizeHistoryActivity::class.java, Intent(context, PrizeHistoryActivity::class.java)).setup().get()
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        awaitMain { rv.adapter!!.itemCount > 0 }
        rv.layOut()

        val shown = texts(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(shown.toString(), shown.contains("무선 이어폰") && shown.any { it.startsWith("2회 응모") })
        // Two entries of the same prize form one row, not a row per entry.
        assertTrue(rv.adapter!!.itemCount == 1)
    }
}
