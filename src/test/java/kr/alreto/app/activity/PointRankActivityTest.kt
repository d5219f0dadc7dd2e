package kr.alreto.app.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitMain
import testing.rowAt
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** The point ranking, opened from the My tab's "포인트 랭킹" row with a plain intent. */
@RunWith(RobolectricTestRunner::class)
class PointRankActivityTest {

    @After
    fun out() = signOut()

    @Test
    fun theWeeklyRankingListsMeFirstAndTheHeaderSwitchesToTotal() {
        val nickname = "rank${System.nanoTime() % 100000}"
        signInNewMember(nickname)

        val activity = Robolectric.buildActivity(PointRankActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        awaitMain { shownText(list).contains(nickname) }
        assertEquals(PointRankActivity.RankType.WEEK, activity.rankType)
        // My own row (2001) comes right after the week/total header, ahead of the ranking entries.
        assertEquals(2001, list.adapter!!.getItemViewType(1))

        // the header switches to the total ranking and back
        assertEquals("주간\n누적", shownText(list.rowAt(0)))

        fun tap(word: Int) = list.rowAt(0).findViewById<View>(word).performClick()
        tap(R.id.tv_total)
        awaitMain { list.rowAt(0).findViewById<View>(R.id.tv_total).isSelected && shownText(list).contains(nickname) }
        assertEquals(PointRankActivity.RankType.TOTAL, activity.rankType)
        tap(R.id.tv_week)
        awaitMain { list.rowAt(0).findViewById<View>(R.id.tv_week).isSelected }
        assertEquals(PointRankActivity.RankType.WEEK, activity.rankType)
    }
}
