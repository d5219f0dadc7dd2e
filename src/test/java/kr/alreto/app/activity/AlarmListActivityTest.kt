package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import app.binding.html.AppUtils
import kr.alreto.app.R
import kr.alreto.app.item.UserViewModel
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
import org.robolectric.shadows.ShadowToast
import server.Backend
import testing.awaitMain

/** J30: the alarm inbox MainActivity opens from the bell (startAlarmActivity, request code 10000). */
@RunWith(RobolectricTestRunner::class)
class AlarmListActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun loggedOut() {
        Backend.start()
        AppUtils.getSingleton(context).user = null
        AppUtils.getSingleton(context).kakaoId = null
    }

    /** Registers a new member and logs in through the app's UserViewModel. */
    private fun signIn() {
        val kakaoId = "alarm-${System.nanoTime()}"
        ApiServiceProvider.getApiService(context).registerUser("kakao", kakaoId, "", "알림이", "19900105", "male", "Y").execute()
        var done = false
        UserViewModel().login(context, kakaoId = kakaoId, complete = { done = true })
        awaitMain { done }
    }

    private fun points() = ApiServiceProvider.getApiService(context).getPointStatus().execute().body()!!.pointStatus!!.usablePoint

    private fun open(): Activity {
        val activity = Robolectric.buildActivity(AlarmListActivity::class.java, Intent(context, AlarmListActivity::class.java)).setup().get()
        awaitMain { rows(activity).isNotEmpty() || emptyRow(activity) }
        return activity
    }

    private fun list(activity: Activity) = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 4000)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown alarm rows, by title. */
    private fun rows(activity: Activity): Map<String, View> = list(activity).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.container_content) != null }
            .associateBy { texts(it).first { t -> t.isNotEmpty() } }
    }

    private fun emptyRow(activity: Activity) = list(activity).adapter?.items?.any { it.first == 2010 } == true

    @Test
    fun tappingARewardAlarmReadsItClaimsItsPointsAndLandsOnMyPage() {
        signIn()
        val before = points()
        val activity = open()
        assertEquals(setOf("가입을 환영해요", "깜짝 포인트"), rows(activity).keys)
        // the unread NEWS alarm lights the dot of the other tab
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_news_alarm_dot).visibility)

        rows(activity).getValue("깜짝 포인트").findViewById<View>(R.id.container_content).performClick()

        awaitMain { points() == before + 20 }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("MY_PAGE", shadowOf(activity).resultIntent.getStringExtra("landingType"))
        val alarm = ApiServiceProvider.getApiService(context).getAlarmList("MAIN", 0, 20).execute().body()!!.list!!.first { it.title == "깜짝 포인트" }
        assertTrue(alarm.read && alarm.reward)
    }

    @Test
    fun theManageSheetDeletesAnAlarm() {
        signIn()
        val activity = open()

        rows(activity).getValue("가입을 환영해요").findViewById<View>(R.id.container_more).performClick()
        val sheet = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view_bottom_sheet)
        awaitMain { sheet.adapter?.itemCount == 3 }
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 2000)
        // rows: the alarm, "delete", "stop this kind"
        sheet.getChildAt(1).performClick()

        awaitMain { ShadowToast.getTextOfLatestToast() == "알림이 삭제되었어요" }
        assertEquals(setOf("깜짝 포인트"), rows(activity).keys)
        assertTrue(ApiServiceProvider.getApiService(context).getAlarmList("MAIN", 0, 20).execute().body()!!.list!!.none { it.title == "가입을 환영해요" })
    }

    @Test
    fun theNewsTabListsNewsAlarmsWhoseTapOpensTheArticleAndClaimsNothing() {
        signIn()
        val before = points()
        val activity = open()
        activity.findViewById<View>(R.id.container_news).performClick()
        awaitMain { rows(activity).keys == setOf("오늘의 뉴스") }
        assertTrue(activity.findViewById<View>(R.id.container_news).isSelected)
        assertFalse(activity.findViewById<View>(R.id.container_main).isSelected)

        rows(activity).getValue("오늘의 뉴스").findViewById<View>(R.id.container_content).performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleViewActivity::class.java.name, article.component!!.className)
        assertTrue(article.getStringExtra("article")!!.contains("기준금리 동결"))
        awaitMain { ApiServiceProvider.getApiService(context).getAlarmList("NEWS", 0, 20).execute().body()!!.list!!.single().read }
        assertFalse(activity.isFinishing)
        assertEquals(before, points())
    }
}
