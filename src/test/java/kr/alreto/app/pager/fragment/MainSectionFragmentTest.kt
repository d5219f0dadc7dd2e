/*
 * Follows the home tab from MainActivity down to its section pages. home() starts the app and
 * takes the pager's first fragment, and the section adapter's fragment cache gives each section's
 * fragment. row() finds a list row by any visible text inside it, and runUntil keeps the app
 * running until the backend's feed is shown. The test checks that an article row opens
 * ArticleViewActivity with that article's JSON. It then swipes to the second section and checks
 * that a tap there adds an item of type 13010 tied to the tapped article.
 */
package kr.alreto.app.pager.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.block.BlockAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import testing.runUntil
import testing.signOut
import testing.startBackendAndFirebase
import testing.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's section feed, from the launcher to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainSectionFragmentTest {

    @After
    fun out() = signOut()

    @Before
    fun server() = startBackendAndFirebase()

    /** Starts the app up to the home tab; a tutorial login it opens (a first open) is closed unused. */
    private fun home(): Pair<MainActivity, MainFragment> {
        val main = startMain().get()
        return main to main.pagerAdapter!!.fragments.get(0) as MainFragment
    }

    /**
     * Collects the text of every visible TextView under a view, depth first; a hidden parent hides
     * its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first RecyclerView child whose texts include the text. Other view groups are
     * searched child by child, so a nested list is found too. Returns null when nothing matches.
     */
    private fun row(view: View, text: String): View? {
        if (view is RecyclerView) (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { text in texts(it) }?.let { return it }
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> row(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    @Test
    fun homeSectionShowsItsBlocksAndAnArticleTapOpensTheArticle() {
        val (main, home) = home()
        val section = home.sectionAdapter!!.fragmentCache.get(0) as MainSectionFragment
        val list = section.rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.visibility == View.VISIBLE && row(list, "기준금리 동결") != null }

        assertEquals("홈", section.section!!.name)
        row(list, "기준금리 동결")!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ArticleViewActivity::class.java.name, opened.component!!.className)
        // The extra is the article as JSON, so the quoted id a1 identifies the tapped article.
        assertEquals(true, opened.getStringExtra("article")!!.contains("\"a1\""))

        // swiping to the next section loads its feed; a row tap there also inserts the related block below it
        home.rootView!!.findViewById<ViewPager>(R.id.pager_section).currentItem = 1
        // The second page's fragment exists only after the pager creates it, so the cache is
        // polled until that fragment has a view.
        runUntil { (home.sectionAdapter!!.fragmentCache.get(1) as MainSectionFragment?)?.rootView != null }
        val economy = home.sectionAdapter!!.fragmentCache.get(1) as MainSectionFragment
        val rows = economy.rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { row(rows, "환율 하락") != null }
        assertEquals("경제", economy.section!!.name)
        row(rows, "환율 하락")!!.performClick()
        val adapter = rows.adapter as BlockAdapter
        runUntil { adapter.items.any { it.first == 13010 } }
        assertEquals("a2", (adapter.items.first { it.first == 13010 }.second as Block).parentArticleId)
    }
}
