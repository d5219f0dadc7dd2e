/*
 * Checks that VideoFragment builds exactly one VideoSectionFragment for the video section in the
 * meta data, and that this section loads its blocks from server.Backend. The meta worker runs
 * first, and the test waits until the section list is saved in AppPrefs before it adds the tab to
 * a bare BaseActivity.
 */
package kr.alreto.app.pager.fragment

import adapter.holder.DiffListAdapter
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseActivity
import app.popup.MetaResponseAwaitWorker
import app.prefs.AppPrefs
import kr.alreto.app.R
import kr.alreto.app.item.Article
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import java.time.Duration

/** The video tab: the video sections from the meta data, each loading its blocks. */
@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {

    @Test
    fun videoTabLoadsTheVideoSectionsBlocks() {
        server.Backend.start()
        val app = RuntimeEnvironment.getApplication()
        MetaResponseAwaitWorker(app, Intent()).run()
        awaitMain { AppPrefs.getInstance(app).sectionList?.youtube != null }

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val tab = VideoFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // One second of looper time lets the tab add its child section fragment; single() fails
        // unless exactly one exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val section = tab.childFragmentManager.fragments.filterIsInstance<VideoSectionFragment>().single()
        assertEquals("9", section.section!!.sectionId)

        val adapter = section.rootView!!.findViewById<RecyclerView>(R.id.recycler_view).adapter as DiffListAdapter
        // Waits for the first Article item, which marks the section's blocks as loaded from the
        // backend.
        awaitMain { adapter.items.any { it.second is Article } }
        // Each video of the section's YOUTUBE block is a row of its own.
        assertEquals(listOf("v1", "v2"), adapter.items.filter { it.first == 2000 }.map { (it.second as Article).articleId })
    }
}
