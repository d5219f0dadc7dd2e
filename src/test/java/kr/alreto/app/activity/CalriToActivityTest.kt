/*
 * Starts MainActivity with no saved section order, so home shows the served sections. It then
 * opens CalriToActivity from the home tab's management button and keeps the for-result intent.
 * openFromHome also switches to edit mode, where the setting button reads 완료 and the reset button
 * appears. Each tap toggles a section's useYn in AppPrefs, except for a fixed section, which stays
 * Y. Leaving gives RESULT_OK, and handing that result back to MainActivity rebuilds home without
 * hidden sections. A confirmed reset turns the served sections back on.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import testing.runUntil
import testing.shownText
import testing.signOut
import testing.startBackendAndFirebase
import testing.startMain
import testing.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import kr.alreto.app.item.Section

/** Section management: opened from the home tab, its result rebuilds the home sections. */
@RunWith(RobolectricTestRunner::class)
class CalriToActivityTest {

    @After
    fun out() = signOut()

    @Before
    fun server() = startBackendAndFirebase()

    /** Starts the app to the home tab and opens section management from its button, in edit mode. */
    private fun openFromHome(): Triple<MainActivity, ShadowActivity.IntentForResult, CalriToActivity> {
        // With the saved order cleared, AppPrefs falls back to the served list, so each test
        // starts from the server's two sections.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).sectionList = null // no order saved yet
        val main = startMain().get()
        val home = main.pagerAdapter!!.fragments.get(0) as MainFragment
        home.rootView!!.findViewById<View>(R.id.container_section_management).performClick()
        // Kept so the test can build CalriToActivity from the same intent and later return the
        // result to main with receiveResult.
        val open = shadowOf(main).nextStartedActivityForResult
        val calrito = Robolectric.buildActivity(CalriToActivity::class.java, open.intent).setup().get()
        assertEquals("설정" to View.GONE, shownText(calrito.findViewById(R.id.container_setting)) to calrito.findViewById<View>(R.id.container_init).visibility)
        calrito.findViewById<View>(R.id.container_setting).performClick()
        assertEquals("완료" to View.VISIBLE, shownText(calrito.findViewById(R.id.container_setting)) to calrito.findViewById<View>(R.id.container_init).visibility)
        return Triple(main, open, calrito)
    }

    private fun tap(calrito: CalriToActivity, name: String) {
        val list = calrito.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until a row showing the name is bound, because the click on the next line uses
        // first(), which throws if no row matches.
        runUntil { (0 until list.childCount).any { name in texts(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
    }

    /**
     * Reads from AppPrefs, so it reports what each tap saved rather than what the screen shows.
     */
    private fun useYn(name: String) = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).sectionList!!.article!!.first { it.name == name }.useYn

    @Test
    fun hidingASectionReturnsToHomeWithoutIt() {
        val (main, open, calrito) = openFromHome()
        val home = main.pagerAdapter!!.fragments.get(0) as MainFragment
        assertEquals(2, home.sectionAdapter!!.count)

        tap(calrito, "경제")
        calrito.findViewById<View>(R.id.container_back).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(calrito).resultCode)
        assertEquals("N", useYn("경제"))
        // Activities built separately by Robolectric do not pass results to each other, so the
        // test hands the result to MainActivity itself.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(calrito).resultIntent)
        // Home had two sections; hiding 경제 leaves only 홈 once the result is processed.
        assertEquals(listOf("홈"), (home.sectionAdapter!!.data as List<*>).map { (it as Section).name })
    }

    @Test
    fun aFixedSectionCannotBeHiddenAndResetBringsBackTheServedSections() {
        val (_, _, calrito) = openFromHome()

        // 홈 is fixed, so tapping it keeps useYn Y, while 경제 flips to N.
        tap(calrito, "홈")
        assertEquals("Y", useYn("홈"))
        tap(calrito, "경제")
        assertEquals("N", useYn("경제"))

        calrito.findViewById<View>(R.id.container_init).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("채널 설정을 초기화 하시겠습니까?", confirm.findViewById<TextView>(R.id.tv_title).text.toString())
        confirm.findViewById<View>(R.id.container_positive).performClick()
        // The reset restores the served sections, so 경제 is shown again, and RESULT_OK tells home
        // to rebuild.
        assertEquals("Y", useYn("경제"))
        assertEquals(Activity.RESULT_OK, shadowOf(calrito).resultCode)
    }
}
