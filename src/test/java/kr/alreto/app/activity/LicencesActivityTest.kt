package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.layOut

/** J59: the open-source licences screen the My tab opens. */
@RunWith(RobolectricTestRunner::class)
class LicencesActivityTest {

    @Test
    fun showsTheHeadlineAndFiveLicencesAndBackCloses() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LicencesActivity::class.java, Intent(context, LicencesActivity::class.java)).setup().get()
        val list = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        list.layOut()

        assertEquals(listOf(0, 1, 2, 3, 4, 5), (list.adapter as DiffListAdapter).items.map { it.first })
        assertEquals(6, list.childCount)

        activity.findViewById<View>(R.id.container_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
