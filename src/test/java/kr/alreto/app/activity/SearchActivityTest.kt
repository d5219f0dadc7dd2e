package kr.alreto.app.activity

import android.app.Activity
import android.os.Looper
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
import java.time.Duration

/** J25 the search tab, J26 search results and J27 the "more" list, against the backend stand-in. */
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
        return list(activity)
    }

    private fun view(list: RecyclerView, position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)

    @Test
    fun searchTabQueryOpensResultsAndTheirMoreList() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchViewFragment()).commitNow()
        // The search box, the issue keywords, the categories and one row per tag (2).
        val tab = rows(host, 5)
        assertEquals(listOf(1000, 4000, 2000, 3000, 3000), (0 until 5).map { tab.adapter!!.getItemViewType(it) })

        (view(tab, 0, R.id.et_search) as DefaultEditText).setText(" 금리 ")
        view(tab, 0, R.id.container_search).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("금리", search.searchKeyword)
        // The query, the articles-and-videos section with a1 and a2, and its closing row.
        val results = rows(search, 5)
        assertEquals(listOf(1000, 3000, 4020, 4020, 1001), (0 until 5).map { results.adapter!!.getItemViewType(it) })

        view(results, 1, R.id.container_article_header).performClick()
        val more = Robolectric.buildActivity(SearchMoreActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        assertEquals("10", more.category)
        awaitMain { (list(more).adapter?.itemCount ?: 0) == 3 }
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
