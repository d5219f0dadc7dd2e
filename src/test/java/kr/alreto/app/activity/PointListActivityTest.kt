/*
 * Signs in a new member, shows the My tab fragment and taps its user header, expecting
 * PointListActivity to start for a result with request code 3000. The history screen, built from
 * that intent, must list the sign-up bonus entry, and its point button must finish the screen with
 * RESULT_OK.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.showFragment
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** Point history, opened from the My tab's user header. */
@RunWith(RobolectricTestRunner::class)
class PointListActivityTest {

    @After
    fun out() = signOut()

    @Test
    fun theMyTabHeaderOpensMyHistoryWhoseButtonLeadsToThePointTab() {
        signInNewMember()
        val my = showFragment(SettingsFragment())
        val menu = my.rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        // The menu's first row is bound only after the adapter has data, so it is polled before
        // use.
        awaitMain { menu.findViewHolderForAdapterPosition(0) != null }

        menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container_user_info).performClick()

        // The start comes from the fragment's host activity, so it is read from that activity's
        // shadow.
        val started = shadowOf(my.requireActivity()).nextStartedActivityForResult
        assertEquals(PointListActivity::class.java.name, started.intent.component!!.className)
        assertEquals(3000, started.requestCode)

        val history = Robolectric.buildActivity(PointListActivity::class.java, started.intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // The whole list's text is searched because the entry's row position is not fixed.
        awaitMain { shownText(list).contains("회원가입 축하") }

        // "포인트 모으기" returns RESULT_OK, on which MainActivity (rc 3000) turns to the point tab.
        history.findViewById<View>(R.id.container_point).performClick()
        assertTrue(history.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(history).resultCode)
    }
}
