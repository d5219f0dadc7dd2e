/*
 * Opens the keyword detail screen the way the keyword blocks do, then checks what its list shows.
 * open fetches the search view from the backend, takes the ISSUE_KEYWORD section's keyword list
 * and sends one keyword plus the whole list as extras. The tests read the DiffListAdapter's items,
 * pairs whose second is the bound item. They check the header and article rows, the no-result path
 * that toasts and finishes, and the top and back buttons on a phone-sized screen.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.layOut
import testing.shownText
import java.time.Duration

/** An issue keyword's articles, opened with the extras the keyword blocks send. */
@RunWith(RobolectricTestRunner::class)
class KeywordDetailActivityTest {

    private fun open(keyword: Int): KeywordDetailActivity {
        // The backend has to be running before the synchronous getSearchView call below.
        server.Backend.start()
        // first throws if the response has no ISSUE_KEYWORD section, and each !! throws if a part
        // is null, so a change in the served data fails here rather than inside the screen.
        val keywords = ApiServiceProvider.getApiService(RuntimeEnvironment.getApplication()).getSearchView().execute().body()!!
            .list!!.first { it.type == "ISSUE_KEYWORD" }.issueKeywordList!!
        // The chosen keyword and the full list travel together; every test here picks index 0.
        val intent = Intent().putExtra("issue_keyword", keywords[keyword]).putExtra("issue_keyword_list", keywords)
        return Robolectric.buildActivity(KeywordDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun keywordShowsItsArticles() {
        val activity = open(0)
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as DiffListAdapter
        // Articles arrive after a load, so the checks below only run once at least one Article
        // item is present.
        awaitMain { adapter.items.any { it.second is Article } }

        // The header item pairs 1000 with the keyword's text.
        assertTrue(adapter.items.any { it.first == 1000 && it.second == "금리" })
        // mapNotNull drops the non-article rows, leaving only article ids in list order: exactly
        // a1 then a2.
        assertEquals(listOf("a1", "a2"), adapter.items.mapNotNull { (it.second as? Article)?.articleId })
        // each article row shows its date as yyyy.MM.dd
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view).also { it.layOut() }
        // Only positions holding an Article are checked, and each row's text must hold a
        // four-digit, two-digit, two-digit run joined by dots; layOut above creates the view
        // holders, without which the !! throws.
        adapter.items.indices.filter { adapter.items[it].second is Article }
            .forEach { assertTrue(shownText(list.findViewHolderForAdapterPosition(it)!!.itemView).contains(Regex("\\d{4}\\.\\d{2}\\.\\d{2}"))) }
    }

    @Test
    fun unknownKeywordToastsAndCloses() {
        val activity = open(0)
        // the first load answers first: a reply to the same loader then reads the paging it left
        awaitMain { (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as DiffListAdapter).items.any { it.second is Article } }
        // With groupKeywordNumber set to "999", reload asks for a keyword the backend does not
        // know, which should toast and finish the screen.
        activity.apply { issueKeyword!!.groupKeywordNumber = "999"; reload() }
        awaitMain { activity.isFinishing }
        assertEquals("검색 결과가 없습니다", ShadowToast.getTextOfLatestToast())
    }

    /** At 1080x1920 the list is longer than the screen: scrolling down shows the top button, which takes it back up; the back button closes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun scrollingDownShowsTheTopButtonThatScrollsBackUp() {
        // The qualifier gives 1080x1920 pixels at xxhdpi, a 3x density.
        val activity = open(0)
        val list = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // The list must be visible and able to scroll down, or the scroll below would not move it.
        awaitMain { list.visibility == View.VISIBLE && list.canScrollVertically(1) }
        val top = activity.findViewById<View>(R.id.container_top)

        list.scrollBy(0, 2000)
        // Idling one second lets the button's show step run after the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("맨 위로", shownText(top))
        // 144 px at 3x is 48dp, the least height the button may have.
        assertTrue(top.height >= 144)

        top.performClick()
        // Two seconds let the scroll back to the top finish and the button hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // completelyStartItem of 0 means the first row is fully in view again.
        assertEquals(0, list.completelyStartItem)
        assertEquals(View.GONE, top.visibility)

        val back = activity.findViewById<View>(R.id.rl_back)
        assertEquals("뒤로", shownText(back))
        // The back button is held to the same 48dp (144 px) least height.
        assertTrue(back.height >= 144)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
