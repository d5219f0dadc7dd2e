/*
 * Signs in a new member, opens AttendanceActivity and waits for the week's Attendance items to
 * reach its DiffListAdapter, then taps check-in on today's row. It checks that today becomes
 * checked and that the member's starting balance grows by 10. It also checks that a newly opened
 * screen hides the button and shows the completed label, so a second check-in that day cannot be
 * started from the screen.
 */
package kr.alreto.app.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Attendance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitMain
import testing.rowAt
import testing.shownText
import testing.signInNewMember
import testing.signOut
import testing.usablePoints

/** The daily attendance check, opened as the point tab's shortcut opens it. */
@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {

    @After
    fun out() = signOut()

    private fun open(): AttendanceActivity = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()

    /** Today's row, once the week has loaded. */
    private fun today(activity: AttendanceActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The list first holds no Attendance items, and searching for today before the week
        // arrives would give -1.
        awaitMain { (list.adapter as DiffListAdapter).items.any { it.second is Attendance } }
        // Today is the Attendance item whose today flag is set, and its adapter position selects
        // the row.
        return list.rowAt((list.adapter as DiffListAdapter).items.indexOfFirst { (it.second as? Attendance)?.today == true })
    }

    @Test
    fun checkingInTodayMarksTheDayAndCreditsThePointsOnceADay() {
        val user = signInNewMember()
        val activity = open()

        val checkIn = today(activity).findViewById<View>(R.id.container_attendance)
        assertEquals("출석하기", shownText(checkIn))
        checkIn.performClick()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter as DiffListAdapter).items.any { (it.second as? Attendance)?.let { a -> a.today && a.check } == true } }
        // One check-in adds 10 to the usablePoint the member signed in with.
        assertEquals(user.usablePoint + 10, usablePoints())

        // A fresh screen shows today as checked, with no check-in button left to tap.
        val checked = today(open())
        assertEquals(View.GONE, checked.findViewById<View>(R.id.container_attendance).visibility)
        assertTrue(shownText(checked).contains("출석 완료"))
    }
}
