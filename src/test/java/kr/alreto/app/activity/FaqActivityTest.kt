/*
 * Checks the FAQ screen, the FAQ search screen and the inquiry offer against FAQ data started
 * before each test. Both screens show one recycler view whose adapter items pair a view type with
 * a value, and the tests find rows by view type. Type 1010 holds the search field and button, 1020
 * the category chips, 2000 a question, 2010 its FaqDetailResponse answer, and 3000 the empty
 * result with a feedback button. Searching from either screen starts a FaqSearchActivity with a
 * "keyword" extra, which the tests take from the shadow and build themselves.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.item.FaqList
import kr.alreto.app.response.FaqDetailResponse
import kr.alreto.app.widget.FlowLayout
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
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
import org.robolectric.annotation.Config
import testing.awaitMain
import testing.layOut
import testing.shownText

/** FAQ and FAQ search and inquiry, against the backend stand-in's seed FAQ. */
@RunWith(RobolectricTestRunner::class)
class FaqActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        // Started before every test, so both activities have FAQ data to load.
        server.Backend.start()
    }

    private fun list(activity: android.app.Activity) = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
    /**
     * Only FaqList items are questions; every other row drops out.
     */
    private fun DiffListAdapter.questions() = items.mapNotNull { (it.second as? FaqList)?.question }
    /**
     * Gives -1 when no item has the view type, which the waits treat as not loaded yet.
     */
    private fun DiffListAdapter.at(viewType: Int) = items.indexOfFirst { it.first == viewType }

    /** Lays the whole list out and returns the row view at [position]. */
    private fun AdvancedRecyclerView.row(position: Int): View {
        // Without this layout a far row could have no holder, and the !! would throw.
        layOut(8000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun search(activity: android.app.Activity, text: String) {
        val rv = list(activity)
        // The search row is found by its view type, so the same helper works on the FAQ screen and
        // on the search screen.
        val row = rv.row((rv.adapter as DiffListAdapter).at(1010))
        row.findViewById<EditText>(R.id.et_search).setText(text)
        row.findViewById<View>(R.id.container_search).performClick()
    }

    @Test
    fun faqLoadsTheFirstCategoryAndOpensAnotherCategorysAnswer() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java, Intent(context, FaqActivity::class.java)).setup().get()
        val adapter = list(activity).adapter as DiffListAdapter
        awaitMain { adapter.questions().isNotEmpty() }
        assertEquals(listOf("포인트는 어떻게 모으나요?"), adapter.questions())

        // Chip 1 is the second category; tapping it replaces the shown questions with that
        // category's.
        list(activity).row(adapter.at(1020)).findViewById<FlowLayout>(R.id.flow_layout).getChildAt(1).performClick()
        awaitMain { adapter.questions() == listOf("탈퇴는 어떻게 하나요?") }

        // Tapping the question row adds its answer row, and the last assert checks that the answer
        // comes right after the question.
        list(activity).row(adapter.at(2000)).performClick()
        awaitMain { adapter.at(2010) >= 0 }
        assertEquals("설정의 회원 탈퇴에서 할 수 있어요.", (adapter.items[adapter.at(2010)].second as FaqDetailResponse).answer)
        assertEquals(adapter.at(2000) + 1, adapter.at(2010))
    }

    /** At 1080x1920 each category chip shows its title once, at a finger's height. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun categoryChipsShowEachTitleOnce() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        val adapter = list(activity).adapter as DiffListAdapter
        // Waits for the data and for a bound chip row as well, since chip heights exist only after
        // layout.
        awaitMain { adapter.questions().isNotEmpty() && list(activity).findViewHolderForAdapterPosition(adapter.at(1020)) != null }
        val chips = list(activity).findViewHolderForAdapterPosition(adapter.at(1020))!!.itemView.findViewById<FlowLayout>(R.id.flow_layout)

        // The chips' shown text must be the two titles, each once and in this order.
        assertEquals("포인트\n계정", shownText(chips))
        // At xxhdpi one dp is 3 px, so 144 px is 48 dp.
        assertTrue(chips.getChildAt(0).height >= 144)
    }

    @Test
    fun searchFromTheFaqShowsMatchesAndAnEmptyResultOffersTheInquiry() {
        val faq = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        awaitMain { (list(faq).adapter as DiffListAdapter).at(1010) >= 0 }
        search(faq, "포인트")
        // The FAQ screen does not show results itself; it starts the search screen, whose intent
        // is replayed here.
        val started = shadowOf(faq).nextStartedActivity
        assertEquals(FaqSearchActivity::class.java.name, started.component!!.className)

        val found = Robolectric.buildActivity(FaqSearchActivity::class.java, started).setup().get()
        val adapter = list(found).adapter as DiffListAdapter
        awaitMain { adapter.itemCount > 0 }
        assertEquals(listOf("포인트는 어떻게 모으나요?"), adapter.questions())

        // This keyword matches no seeded question, so the search screen shows the empty-result row
        // of type 3000.
        val none = Robolectric.buildActivity(FaqSearchActivity::class.java, Intent(context, FaqSearchActivity::class.java).putExtra("keyword", "환불")).setup().get()
        val empty = list(none).adapter as DiffListAdapter
        awaitMain { empty.at(3000) >= 0 }
        list(none).row(empty.at(3000)).findViewById<View>(R.id.container_feedback).performClick()
        val inquiry = shadowOf(none).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, inquiry.action)
        // The inquiry is an email compose intent whose data names no recipient.
        assertEquals("mailto:", inquiry.dataString)
    }

    @Test
    fun blankOrRepeatedKeywordsAreIgnoredAndAnEmptyKeywordClosesTheSearch() {
        val faq = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        awaitMain { (list(faq).adapter as DiffListAdapter).at(1010) >= 0 }
        search(faq, "   ")
        // A keyword made only of whitespace starts nothing.
        assertNull(shadowOf(faq).nextStartedActivity)

        // A blank keyword or no keyword at all makes the search screen finish right away.
        assertTrue(Robolectric.buildActivity(FaqSearchActivity::class.java, Intent(context, FaqSearchActivity::class.java).putExtra("keyword", " ")).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(FaqSearchActivity::class.java).setup().get().isFinishing)

        val found = Robolectric.buildActivity(FaqSearchActivity::class.java, Intent(context, FaqSearchActivity::class.java).putExtra("keyword", "탈퇴")).setup().get()
        awaitMain { (list(found).adapter as DiffListAdapter).itemCount > 0 }
        // Searching again for the keyword already shown starts nothing.
        search(found, "탈퇴")
        assertNull(shadowOf(found).nextStartedActivity)
        Thread.sleep(600)
        // After the pause, a different keyword starts a new search screen carrying it.
        search(found, "포인트")
        assertEquals("포인트", shadowOf(found).nextStartedActivity.getStringExtra("keyword"))
    }
}
