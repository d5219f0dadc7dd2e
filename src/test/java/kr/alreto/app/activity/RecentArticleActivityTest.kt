/*
 * Records three article openings through AppPrefs and opens the recent-articles screen. It checks
 * that the newest article comes first and that the list starts with the expected view types.
 * server.Backend.start() runs before each test, and open() waits until the adapter holds items,
 * then returns it so its (viewType, item) pairs can be read.
 */
package kr.alreto.app.activity

import android.content.Intent
import adapter.holder.DiffListAdapter
import app.prefs.AppPrefs
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.awaitMain

/** The articles opened on this device, loaded back from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecentArticleActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        server.Backend.start()
    }

    private fun open(): DiffListAdapter {
        val activity = Robolectric.buildActivity(RecentArticleActivity::class.java, Intent(context, RecentArticleActivity::class.java)).setup().get()
        val adapter = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter as DiffListAdapter
        awaitMain { adapter.itemCount > 0 }
        return adapter
    }

    @Test
    fun openedArticlesAreListedNewestFirstUnderTheirDay() {
        // What the article screen records for each article it opens; a1 is opened twice.
        AppPrefs.getInstance(context).apply {
            setLastArticleId("a1")
            setLastArticleId("a2")
            // The last opening is a1, so a1 leads the list and a2 follows it.
            setLastArticleId("a1")
        }

        val adapter = open()

        assertEquals(listOf("a1", "a2"), adapter.items.mapNotNull { (it.second as? Article)?.articleId }.take(2))
        // Only the first four view types are compared: two rows of types 1000 and 2001, then two
        // rows of type 2000. Rows further down do not affect the test.
        assertEquals(listOf(1000, 2001, 2000, 2000), adapter.items.map { it.first }.take(4))
    }
}
