/*
 * Shows PointFragment in a host activity through showFragment while server.Backend runs, and finds
 * rows by item type in the DiffListAdapter. Type 4000 holds the attendance shortcut, 3000 the
 * prize card and 5010 the gifticon headline. A member signed in through signInNewMember sees the
 * balance and can open AttendanceActivity. A guest's tap starts nothing and raises the login
 * dialog instead. The last test cuts the network and checks that a reload stops the pull spinner.
 */
package kr.alreto.app.pager.fragment

import adapter.holder.DiffListAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.GifticonCompactItemBinding
import kr.alreto.app.R
import kr.alreto.app.activity.AttendanceActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain
import testing.rowAt
import testing.showFragment
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** The point tab (MainPagerAdapter page 3). */
@RunWith(RobolectricTestRunner::class)
class PointFragmentTest {

    @Before
    fun backend() { server.Backend.start() }

    @After
    fun out() = signOut()

    /**
     * Waits for an item of type 4000 and returns the attendance view inside its row; the member
     * test and the guest test share it.
     */
    private fun attendanceShortcut(tab: PointFragment): View {
        val list = tab.rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as DiffListAdapter
        awaitMain { adapter.items.any { it.first == 4000 } }
        return list.rowAt(adapter.items.indexOfFirst { it.first == 4000 }).findViewById(R.id.container_attendance)
    }

    @Test
    fun aMemberSeesTheirPointsAndTheAttendanceShortcutOpensAttendance() {
        signInNewMember()
        val tab = showFragment(PointFragment())
        val list = tab.rootView!!.findViewById<RecyclerView>(R.id.recycler_view)

        // A newly signed-in member starts with 500 points.
        awaitMain { shownText(list).contains("500포인트") }
        val shortcut = attendanceShortcut(tab)
        assertEquals("출석체크", shownText(shortcut))
        shortcut.performClick()

        val started = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(AttendanceActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun thePrizeCardCountsDownTheDaysToTheSeedsEndDate() {
        val list = showFragment(PointFragment()).rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter as DiffListAdapter).items.any { it.first == 3000 } }
        val card = list.rowAt((list.adapter as DiffListAdapter).items.indexOfFirst { it.first == 3000 })
        awaitMain { shownText(card).contains("남았습니다") }
        // seed prize z1 ends at unixToDate 4102444800 (seconds): 2100-01-01
        val days = (4102444800L - System.currentTimeMillis() / 1000) / 86400
        // The card text is the assertion message, so a failure shows what was displayed.
        assertTrue(shownText(card), shownText(card).contains("${days}일 "))
    }

    @Test
    fun aGuestIsAskedToLogInInsteadOfOpeningAShortcut() {
        signOut()
        val tab = showFragment(PointFragment())

        attendanceShortcut(tab).performClick()

        // No activity was started; the tap only opened the dialog checked next.
        assertNull(shadowOf(tab.requireActivity()).nextStartedActivity)
        assertTrue(shownText(ShadowDialog.getLatestDialog().window!!.decorView).contains("로그인이 필요한 서비스입니다"))
    }

    @Test
    fun thePointMallRowShowsEachGifticonsNameAndPrice() {
        val list = showFragment(PointFragment()).rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter as DiffListAdapter).items.any { it.first == 5010 } }
        val headline = list.rowAt((list.adapter as DiffListAdapter).items.indexOfFirst { it.first == 5010 })
        val gifticon = DataBindingUtil.getBinding<GifticonCompactItemBinding>(headline.findViewById<RecyclerView>(R.id.recycler_view_gifticon).rowAt(0))!!
        assertEquals("라떼", gifticon.productNameView.text.toString())
        assertEquals("400포인트", gifticon.usePointTextView.text.toString())
    }

    @Test
    fun aPullWithNoNetworkStopsTheSpinner() {
        val tab = showFragment(PointFragment())
        val refresh = tab.rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // A null active network makes the shadow report no connection.
        shadowOf(tab.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        // The spinner is switched on by hand, as a pull would do, and loadData is called directly.
        // The assertion follows with no wait, so the spinner must already be off when loadData
        // returns.
        refresh.isRefreshing = true
        tab.loadData()

        assertFalse(refresh.isRefreshing)
    }
}
