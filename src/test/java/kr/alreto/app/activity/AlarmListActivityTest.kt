/*
 * Drives AlarmListActivity against the backend, with each test signing in its own new member and
 * its seeded alarms. The helpers lay the list out a screen high on each read and map the shown
 * rows by their first non-empty text. They also check the adapter for the empty-state item, so
 * open() returns once either rows or that item appear. The tests cover claiming a reward alarm,
 * loading the next page by scrolling, the manage sheet's delete and turn-off options, and the NEWS
 * tab, whose tap opens an article and pays nothing.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.Backend
import testing.awaitMain
import testing.layOut
import testing.signInNewMember
import testing.signOut
import testing.texts
import testing.usablePoints

/** The alarm inbox MainActivity opens from the bell (startAlarmActivity, request code 10000). */
@RunWith(RobolectricTestRunner::class)
class AlarmListActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun loggedOut() {
        // Every test starts logged out; those that need a member sign one in themselves.
        Backend.start()
        signOut()
    }

    private fun open(): Activity {
        val activity = Robolectric.buildActivity(AlarmListActivity::class.java, Intent(context, AlarmListActivity::class.java)).setup().get()
        // Either rows or the empty item means the first page has arrived, so no test works on a
        // half-loaded list.
        awaitMain { rows(activity).isNotEmpty() || emptyRow(activity) }
        return activity
    }

    /** The list laid out a screen high, so only the rows a user sees are bound (a bound row near the end loads the next page). */
    private fun list(activity: Activity) = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).also {
        it.layOut(1920)
    }

    /** The shown alarm rows, by title. */
    private fun rows(activity: Activity): Map<String, View> = list(activity).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.container_content) != null }
            .associateBy { texts(it).first { t -> t.isNotEmpty() } }
    }

    /**
     * Reads the adapter's items instead of child views, so the answer does not depend on what is
     * laid out.
     */
    private fun emptyRow(activity: Activity) = list(activity).adapter?.items?.any { it.first == 2010 } == true

    @Test
    fun tappingARewardAlarmReadsItClaimsItsPointsAndLandsOnMyPage() {
        signInNewMember()
        val before = usablePoints()
        val activity = open()
        // associateBy builds a LinkedHashMap, so the keys keep on-screen order: the welcome alarm
        // comes first, then the reward alarm.
        assertEquals(listOf("가입을 환영해요", "깜짝 포인트"), rows(activity).keys.take(2))
        assertTrue("2024.01.01 10:00" in texts(rows(activity).getValue("깜짝 포인트")))
        // the unread NEWS alarm lights the dot of the other tab
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_news_alarm_dot).visibility)

        rows(activity).getValue("깜짝 포인트").findViewById<View>(R.id.container_content).performClick()

        // The reward alarm is worth 20 points. Polling waits for the claim request to be credited.
        awaitMain { usablePoints() == before + 20 }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("MY_PAGE", shadowOf(activity).resultIntent.getStringExtra("landingType"))
        // the read mark and the reward claim are two requests
        awaitMain { ApiServiceProvider.getApiService(context).getAlarmList("MAIN", 0, 20).execute().body()!!.list!!.first { it.title == "깜짝 포인트" }.run { read && reward } }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOfAlarms() {
        signInNewMember()
        // The welcome and 19 seed alarms fill the first page of 20; the 21st comes with the next page.
        val activity = open()
        // Scrolling, laying out and checking happen inside one polled block, because binding a row
        // near the end starts the next page load. Only once that page arrives does position 20
        // hold "이벤트 소식 21".
        awaitMain { list(activity).run { scrollToPosition(20); layOut(); findViewHolderForAdapterPosition(20)?.itemView?.let { "이벤트 소식 21" in texts(it) } == true } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theManageSheetDeletesAnAlarmOrTurnsItsKindOff() {
        signInNewMember()
        // The xxhdpi qualifier means 3 px per dp, so the 144 px minimum height checked in the
        // option lambda is 48 dp.
        val activity = open()
        // rows: the alarm, "delete", "stop this kind", each option with its word at a finger's size
        val option = { alarm: String, word: String ->
            rows(activity).getValue(alarm).findViewById<View>(R.id.container_more).performClick()
            val sheet = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view_bottom_sheet)
            awaitMain { sheet.adapter?.itemCount == 3 }
            sheet.layOut(1920)
            (1..2).map { sheet.getChildAt(it) }.single { word in texts(it) }.also { assertTrue(it.height >= 144) }
        }

        // Deletion shows a toast and removes the welcome alarm both on screen and on the server,
        // leaving the reward alarm on top.
        option("가입을 환영해요", "삭제하기").performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "알림이 삭제되었어요" }
        assertEquals("깜짝 포인트", rows(activity).keys.first())
        assertTrue(ApiServiceProvider.getApiService(context).getAlarmList("MAIN", 0, 20).execute().body()!!.list!!.none { it.title == "가입을 환영해요" })

        option("깜짝 포인트", "이런 알림 끄기").performClick()
        // "Stop this kind" hands off to AlarmSettingActivity, passing the alarm's kind as alarmKey
        // (EVENT for the reward alarm).
        val setting = shadowOf(activity).nextStartedActivity
        assertEquals(AlarmSettingActivity::class.java.name, setting.component!!.className)
        assertEquals("EVENT", setting.getStringExtra("alarmKey"))
    }

    @Test
    fun theNewsTabListsNewsAlarmsWhoseTapOpensTheArticleAndClaimsNothing() {
        signInNewMember()
        val before = usablePoints()
        val activity = open()
        // After the tab switch only the NEWS alarm is listed, and the tabs' selected flags move
        // with it.
        activity.findViewById<View>(R.id.container_news).performClick()
        awaitMain { rows(activity).keys == setOf("오늘의 뉴스") }
        assertTrue(activity.findViewById<View>(R.id.container_news).isSelected)
        assertFalse(activity.findViewById<View>(R.id.container_main).isSelected)

        rows(activity).getValue("오늘의 뉴스").findViewById<View>(R.id.container_content).performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleViewActivity::class.java.name, article.component!!.className)
        assertTrue(article.getStringExtra("article")!!.contains("기준금리 동결"))
        // The read mark reaches the server asynchronously, so it is polled. The unchanged balance
        // checked next shows that a news alarm claims no reward.
        awaitMain { ApiServiceProvider.getApiService(context).getAlarmList("NEWS", 0, 20).execute().body()!!.list!!.single().read }
        assertFalse(activity.isFinishing)
        assertEquals(before, usablePoints())
    }
}
