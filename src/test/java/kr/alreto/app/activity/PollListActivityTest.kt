/*
 * Checks the poll list two ways. Loaded from the server, it shows the poll titles, and a row tap
 * starts PollDetailActivity with that poll's id. Started with an "id" extra, it forwards the id
 * and the myReplyLayer flag to a PollDetailActivity without any tap, and it does not do so again
 * when the activity is recreated. server.Backend.start() runs before each test so the list request
 * is answered.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Poll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.shownText

/** The poll list, opened as the point tab's "poll" shortcut opens it. */
@RunWith(RobolectricTestRunner::class)
class PollListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        server.Backend.start()
    }

    @Test
    fun theListShowsThePollsAndATapOpensThatPoll() {
        val activity = Robolectric.buildActivity(PollListActivity::class.java, Intent(app, PollListActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the list becoming visible and a poll title appearing are awaited, because the rows
        // arrive only after the list request returns.
        awaitMain { list.visibility == View.VISIBLE && shownText(list).contains("좋아하는 계절") }
        assertTrue(shownText(list).contains("점심 메뉴는?"))

        // The row is found by pollId among the adapter's items, so the test does not depend on
        // where q2 sits in the list.
        val row = (list.adapter as DiffListAdapter).items.indexOfFirst { (it.second as? Poll)?.pollId == "q2" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PollDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("q2", opened.getStringExtra("id"))
    }

    @Test
    fun anIdFromAPushOrNoticeOpensThatPollOnTopOfTheList() {
        val intent = Intent(app, PollListActivity::class.java).putExtra("id", "q1").putExtra("myReplyLayer", true)
        // setup() takes the activity through onResume, so the forwarding has to happen during
        // start-up, with no user action.
        val controller = Robolectric.buildActivity(PollListActivity::class.java, intent).setup()

        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(PollDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("q1", opened.getStringExtra("id"))
        assertTrue(opened.getBooleanExtra("myReplyLayer", false))

        // Turning the screen rebuilds the list without opening the poll a second time
        assertNull(shadowOf(controller.recreate().get()).nextStartedActivity)
    }
}
