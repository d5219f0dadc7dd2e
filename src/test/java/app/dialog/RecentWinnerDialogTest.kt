/*
 * Tests that the point tab's recent line opens RecentWinnerDialog listing winners only. A new
 * member enters a point prize and makes one point-mall draw. The dialog must then show the seed's
 * winner, must not show the prize entry as a win, and must show the mall item only if that draw
 * won.
 */
package app.dialog

import android.os.Looper
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.PointFragment
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain
import testing.showFragment
import testing.shownText
import testing.signInNewMember
import testing.signOut
import testing.layOut

/** The point tab's recent-entrant line (PrizeRecentUserHolder) opens RecentWinnerDialog. */
@RunWith(RobolectricTestRunner::class)
class RecentWinnerDialogTest {

    @After
    fun out() = signOut()

    @Test
    fun tappingTheRecentLineListsWinnersNotEntrants() {
        signInNewMember("최근이")
        val api = ApiServiceProvider.getApiService(RuntimeEnvironment.getApplication())
        // A plain entry with no win; the assertions below require it to stay out of the winner
        // lines.
        api.enterPrize("point", "z1", "홍길동", "01012345678", "me@example.com").execute()
        // One draw of the half-chance gifticon g1 (아메리카노): the stand-in decides the win.
        val won = api.enterPointMall("g1", null, null).execute().body()!!.successYn == "Y"
        val tab = showFragment(PointFragment())
        val list = tab.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // The recent row (view type 2000) appears only once the tab's data has loaded, so the test
        // waits for it before laying out.
        awaitMain { list.adapter!!.items.any { it.first == 2000 } }
        // A tall layout pass binds the recent row, so it has a view holder to click.
        list.layOut(8000)

        list.findViewHolderForAdapterPosition(list.adapter!!.items.indexOfFirst { it.first == 2000 })!!.itemView.performClick()
        // Lets any work the click posted run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RecentWinnerDialog)
        // the seed's winner
        awaitMain { shownText(dialog.window!!.decorView).contains("행운이님이 무선 이어폰 당첨되었어요") }
        val shown = shownText(dialog.window!!.decorView)
        assertFalse(shown.contains("최근이님이 무선 이어폰"))
        assertEquals(won, shown.contains("최근이님이 아메리카노 당첨되었어요"))
    }
}
