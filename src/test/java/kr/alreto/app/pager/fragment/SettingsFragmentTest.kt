/*
 * Exercises the My tab under Robolectric while server.Backend runs. openMyTab() shows
 * SettingsFragment, stores its host activity and menu list in fields and waits until the adapter
 * has items, so it must run before row(), tap() or names(). Rows are found by the Setting name
 * they carry, after the whole menu is laid out. tap() empties the queue of earlier started intents
 * first, so it returns only what its own click launched. The tests cover the guest menu, the
 * related-content switch for a member and for a guest, and the hidden push rows, whose
 * notification intent then starts MainActivity.
 */
package kr.alreto.app.pager.fragment

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import adapter.holder.DiffListAdapter
import api.ApiServiceProvider
import app.util.getPrefBoolean
import kr.alreto.app.R
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.activity.LicencesActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.item.Article
import com.google.gson.Gson
import org.robolectric.Robolectric
import app.prefs.AppPrefs
import app.util.putPref
import kr.alreto.app.activity.RecentArticleActivity
import kr.alreto.app.activity.WebViewActivity
import kr.alreto.app.item.Setting
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.showFragment
import testing.signInNewMember
import testing.startBackendAndFirebase
import testing.signOut
import testing.layOut

/** My tab menu, related-content switch and test push. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both fields are set by openMyTab; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: android.app.Activity
    private lateinit var menu: AdvancedRecyclerView

    @Before
    fun backend() {
        server.Backend.start()
    }

    @After
    fun out() = signOut()

    /** Shows the My tab as the main pager shows its page 4, and waits for its menu. */
    private fun openMyTab() {
        val tab = showFragment(SettingsFragment())
        main = tab.requireActivity()
        menu = tab.rootView!!.findViewById(R.id.recycler_view)
        awaitMain { adapter.itemCount > 0 }
    }

    private val adapter get() = menu.adapter as DiffListAdapter
    /**
     * Names of the Setting items in adapter order; items of any other type are skipped.
     */
    private fun names() = adapter.items.mapNotNull { (it.second as? Setting)?.name }

    /** Lays the whole menu out and returns the row of the setting called [name]. */
    private fun row(name: String): View {
        // The menu is laid out before the lookup so rows past the first screen have view holders.
        // A name not in the menu gives index -1, and the !! then fails.
        menu.layOut(8000)
        return menu.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { (it.second as? Setting)?.name == name })!!.itemView
    }

    /** Taps a row and returns what it started; rows accept one tap per 500 ms. */
    private fun tap(name: String): Intent? {
        // Empties the queue of intents left by earlier taps or by setup.
        while (shadowOf(main).nextStartedActivity != null) Unit
        row(name).performClick()
        // 510 ms leaves a 10 ms margin over the throttle, so the next tap on any row is counted.
        Thread.sleep(510)
        return shadowOf(main).nextStartedActivity
    }

    /**
     * The toast uses a custom view, so its text is read from tv_message inside that view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    @Test
    fun guestMenuRowsOpenTheirScreens() {
        openMyTab()

        assertEquals(listOf("알림 설정", "기사 내 추천 콘텐츠 보기", "서비스 이용약관", "위치기반 서비스 이용약관", "개인정보 처리방침",
                "오픈 소스 라이선스", "자주 묻는 질문", "문의하기", "버전정보"), names())
        assertEquals(LicencesActivity::class.java.name, tap("오픈 소스 라이선스")!!.component!!.className)
        assertEquals(FaqActivity::class.java.name, tap("자주 묻는 질문")!!.component!!.className)
        tap("개인정보 처리방침")!!.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            // The privacy row opens WebViewActivity with this fixed page as its url extra.
            assertEquals("https://m.app.example/api/app/privacy.html", it.getStringExtra("url"))
        }
        tap("문의하기")!!.let {
            // The inquiry row starts a SENDTO intent with the row's own name as the subject.
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("문의하기", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
    }

    @Test
    fun signedInUserTurnsRelatedContentOffOnTheServer() {
        signInNewMember()
        openMyTab()
        assertTrue("로그아웃" in names())
        assertEquals(RecentArticleActivity::class.java.name, tap("최근 본 콘텐츠")!!.component!!.className)

        row("기사 내 추천 콘텐츠 보기").findViewById<SwitchCompat>(R.id.switch_enable).performClick()
        // The switch writes relative_widget to prefs, and the wait ends once it reads false.
        awaitMain { !getPrefBoolean(context, "relative_widget", true) }

        // After the switch the backend returns an empty article list for a1's related widget,
        // which shows the change reached the server.
        val related = ApiServiceProvider.getApiService(context).getRelateWidget("a1").execute().body()!!
        assertTrue(related.list!![0].articleList!!.isEmpty())
    }

    @Test
    fun guestSwitchIsRefusedAndTurnsBack() {
        openMyTab()
        val switch = row("기사 내 추천 콘텐츠 보기").findViewById<SwitchCompat>(R.id.switch_enable)
        val before = switch.isChecked

        switch.performClick()
        awaitMain { toast() == "로그인이 필요합니다" }

        // The row is looked up again in case it was rebound, and its switch is back in its earlier
        // state.
        assertEquals(before, row("기사 내 추천 콘텐츠 보기").findViewById<SwitchCompat>(R.id.switch_enable).isChecked)
        assertTrue(getPrefBoolean(context, "relative_widget", true))
    }

    @Test
    fun testPushRowPostsANotificationThatOpensMainWithThePushExtras() {
        openMyTab()
        // The hidden developer rows: a long press on the version after quick taps opens them.
        row("버전정보").performClick()
        row("버전정보").performClick()
        row("버전정보").performLongClick()
        assertFalse(names().contains("푸시 (기사)"))
        repeat(3) { row("버전정보").performClick() }
        row("버전정보").performLongClick()
        assertEquals(listOf("버전정보", "푸시 (기사)", "푸시 (경품)", "푸시 (프로필)"), names().dropWhile { it != "버전정보" }.take(4))
        Thread.sleep(510) // past the rows' click throttle

        row("푸시 (기사)").performClick()

        // single() also checks that exactly one notification was posted.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("Y", opens.getStringExtra("testYn"))
        assertEquals("ARTICLE", opens.getStringExtra("type"))
        assertTrue(opens.getStringExtra("article")!!.contains("articleId: 201622"))
        assertFalse(opens.hasExtra("prize"))
        // pushId is the notifyId written as text.
        assertEquals(opens.getIntExtra("notifyId", -1).toString(), opens.getStringExtra("pushId"))

        // Tapping it starts the app (opened before: no tutorial login), which opens the pushed article.
        startBackendAndFirebase()
        putPref(AppPrefs.getInstance(context).context, "first_open_login_dialog_shown", true)
        val app = Robolectric.buildActivity(MainActivity::class.java, opens).setup().get()
        // The first activity MainActivity starts is the article. Its extra is parsed with Gson
        // back to the pushed id 201622.
        val article = shadowOf(app).nextStartedActivity
        assertEquals(ArticleViewActivity::class.java.name, article.component!!.className)
        assertEquals("201622", Gson().fromJson(article.getStringExtra("article"), Article::class.java).articleId)
    }
}
