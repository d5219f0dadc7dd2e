package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitMain

/** The handpick list, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HandpickMoreActivityTest {

    @Test
    fun handpickListShowsEachPickWithItsFirstArticle() {
        server.Backend.start()
        val activity = Robolectric.buildActivity(HandpickMoreActivity::class.java, Intent()).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as DiffListAdapter
        awaitMain { adapter.itemCount > 0 }

        // The first pick as a block, the second one's first article, then the closing row.
        assertEquals(listOf(12000, 12010, 1002), adapter.items.map { it.first })
        assertEquals("에디터 픽", ((adapter.items[0].second as Block).blockList!![0]).title)
        assertEquals("v1", (adapter.items[1].second as Article).articleId)
    }
}
