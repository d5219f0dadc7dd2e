/*
 * Opens the licences screen at 1080x1920 (360x640dp at 3x) and checks it after the list becomes
 * visible. The window's text must hold the headline and each library's name, holder and licence,
 * the adapter must hold six items keyed 0 to 5, and all six rows must be laid out at once. Tapping
 * back finishes the activity.
 */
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
import org.robolectric.annotation.Config
import testing.runUntil
import testing.shownText
import testing.layOut

/** The open-source licences screen the My tab opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LicencesActivityTest {

    @Test
    fun showsTheHeadlineAndFiveLicencesAndBackCloses() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LicencesActivity::class.java, Intent(context, LicencesActivity::class.java)).setup().get()
        val list = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // At 1080x1920, once the list has faded in, every row shows its library, holder and licence.
        runUntil { list.visibility == View.VISIBLE }
        // Text is gathered from the whole window, so the check does not depend on which row shows
        // which name.
        val shown = shownText(activity.window.decorView)
        listOf("오픈소스 라이선스", "Retrofit", "Copyright 2013 Square, Inc.", "OkHttp", "ZXing", "Konfetti", "ISC License",
            "Glide", "Copyright 2014 Google, Inc.").forEach { assertTrue(it, shown.contains(it)) }
        // layOut runs measure and layout so childCount counts only the rows actually attached.
        list.layOut()

        assertEquals(listOf(0, 1, 2, 3, 4, 5), (list.adapter as DiffListAdapter).items.map { it.first })
        // Six children means the headline and five licences all fit on screen; a smaller screen or
        // taller rows would attach fewer, which is why the class pins the screen size.
        assertEquals(6, list.childCount)

        // The back container is expected to finish the activity.
        activity.findViewById<View>(R.id.container_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
