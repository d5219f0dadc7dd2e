package kr.alreto.app.activity

import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitMain
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** J35: the point ranking, opened from the My tab's "포인트 랭킹" row with a plain intent. */
@RunWith(RobolectricTestRunner::class)
class PointRankActivityTest {

    @After
    fun out() = signOut()

    @Test
    fun theWeeklyRankingListsMeWithMyOwnRowFirst() {
        val nickname = "rank${System.nanoTime() % 100000}"
        signInNewMember(nickname)

        val activity = Robolectric.buildActivity(PointRankActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        awaitMain { shownText(list).contains(nickname) }
        assertEquals(PointRankActivity.RankType.WEEK, activity.rankType)
        // My own row (2001) comes right after the top spacer, ahead of the ranking entries.
        assertEquals(2001, list.adapter!!.getItemViewType(1))
    }
}
