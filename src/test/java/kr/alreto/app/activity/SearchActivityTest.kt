package kr.alreto.app.activity

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseActivity
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.SearchViewFragment
import kr.alreto.app.widget.font.DefaultEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.layOut
import testing.shownText
import testing.texts
import java.time.Duration

/** The search tab, search results and the "more" list, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun backend() {
        server.Backend.start()
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /** Waits until the list has [count] rows and is laid out. */
    private fun rows(activity: Activity, count: Int): RecyclerView {
        awaitMain { (list(activity).adapter?.itemCount ?: 0) >= count }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return list(activity).also { it.layOut() }
    }

    private fun view(list: RecyclerView, position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)

    /** Types [word] into the search tab's box and opens its results as the tab's search button does. */
    private fun searchFromTab(word: String): SearchActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchViewFragment()).commitNow()
        // The search box, the issue keywords, the categories and one row per tag (2).
        val tab = rows(host, 5)
        assertEquals(listOf(1000, 4000, 2000, 3000, 3000), (0 until 5).map { tab.adapter!!.getItemViewType(it) })

        (view(tab, 0, R.id.et_search) as DefaultEditText).setText(word)
        view(tab, 0, R.id.container_search).performClick()
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun searchTabQueryOpensResultsAndTheirMoreList() {
        val search = searchFromTab(" 금리 ")
        assertEquals("금리", search.searchKeyword)
        // The query, the trend keyword 금리 with a1 and a2, the articles-and-videos section with a1 and a2, each with its closing row.
        val results = rows(search, 9)
        assertEquals(listOf(1000, 3000, 4000, 4000, 1001, 3000, 4020, 4020, 1001), (0 until 9).map { results.adapter!!.getItemViewType(it) })

        // a finger on "더보기" opens the more list
        val row = results.findViewHolderForAdapterPosition(5)!!.itemView
        val word = row.findViewById<View>(R.id.container_more)
        assertEquals("더보기", shownText(word))
        var (x, y) = word.width / 2f to word.height / 2f
        var v = word
        while (v !== row) { x += v.left; y += v.top; v = v.parent as View }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        val more = Robolectric.buildActivity(SearchMoreActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        assertEquals("10", more.category)
        awaitMain { (list(more).adapter?.itemCount ?: 0) == 3 }
        // its rows show their dates as yyyy.MM.dd
        assertTrue(shownText(rows(more, 3).findViewHolderForAdapterPosition(1)!!.itemView).contains(Regex("\\d{4}\\.\\d{2}\\.\\d{2}")))
    }

    @Test
    fun aCategoryWordShowsTheCategorysArticles() {
        val results = rows(searchFromTab("경제"), 5)
        // The query, the category 경제 with its articles a1 and a2, and the closing row.
        assertEquals(listOf(1000, 3000, 4000, 4000, 1001), (0 until 5).map { results.adapter!!.getItemViewType(it) })
        assertEquals(listOf("경제", "기준금리 동결", "환율 하락"), (1..3).map { texts(results.findViewHolderForAdapterPosition(it)!!.itemView).first { t -> t.isNotBlank() } })
        // the articles show their dates as yyyy.MM.dd
        (2..3).forEach { assertTrue(shownText(results.findViewHolderForAdapterPosition(it)!!.itemView).contains(Regex("\\d{4}\\.\\d{2}\\.\\d{2}"))) }
    }

    @Test
    fun emptyQueriesCloseTheScreensAndNoMatchShowsTheEmptyState() {
        assertTrue(Robolectric.buildActivity(SearchActivity::class.java, android.content.Intent().putExtra("search", "")).setup().get().isFinishing)
        val titleOnly = android.content.Intent().putExtra("title", "#").putExtra("type", "ARTICLE")
        assertTrue(Robolectric.buildActivity(SearchMoreActivity::class.java, titleOnly).setup().get().isFinishing)

        val none = Robolectric.buildActivity(SearchActivity::class.java, android.content.Intent().putExtra("search", "없는말")).setup().get()
        awaitMain { (list(none).adapter?.itemCount ?: 0) == 2 }
        assertEquals(2000, list(none).adapter!!.getItemViewType(1))

        val noTag = Robolectric.buildActivity(SearchMoreActivity::class.java, android.content.Intent().putExtra("tag", "없는태그")).setup().get()
        awaitMain { noTag.isFinishing }
        assertEquals("검색 결과가 없습니다", ShadowToast.getTextOfLatestToast())
    }
}
