package kr.alreto.app.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Attendance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.rowAt
import testing.signInNewMember
import testing.signOut
import testing.usablePoints

/** J36: the daily attendance check, opened as the point tab's shortcut opens it. */
@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {

    @After
    fun out() = signOut()

    private fun open(): AttendanceActivity = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()

    /** Taps today's row once the week has loaded. */
    private fun tapToday(activity: AttendanceActivity) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter as DiffListAdapter).items.any { it.second is Attendance } }
        val today = (list.adapter as DiffListAdapter).items.indexOfFirst { (it.second as? Attendance)?.today == true }
        list.rowAt(today).findViewById<View>(R.id.container_attendance).performClick()
    }

    @Test
    fun checkingInTodayMarksTheDayAndCreditsThePointsOnceADay() {
        val user = signInNewMember()
        val activity = open()

        tapToday(activity)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter as DiffListAdapter).items.any { (it.second as? Attendance)?.let { a -> a.today && a.check } == true } }
        assertEquals(user.usablePoint + 10, usablePoints())

        // A fresh screen shows today as checked; tapping it again is refused by the server.
        tapToday(open())

        awaitMain { ShadowToast.getTextOfLatestToast() == "오늘은 이미 출석했어요" }
    }
}
