package kr.alreto.app.activity

import android.os.Looper
import android.view.View
import api.ApiServiceProvider
import app.callbacks.BaseActivity
import app.viewpager.InfinitePagerAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import kr.alreto.app.widget.webview.NewspicWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.awaitWithFrames
import testing.passSeconds
import testing.pauseFrames
import testing.signInNewMember
import testing.signOut
import testing.usablePoints
import java.time.Duration

/** Reading an article for points, its related articles, through ArticleViewActivity and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api get() = ApiServiceProvider.getApiService(app)

    @Before
    fun backend() {
        server.Backend.start()
    }

    @After
    fun out() = signOut()

    private fun open(articleId: String): ArticleViewActivity = screen(articleId).get()

    /** Opens the article as a feed screen does: Article.show with the article the server describes. */
    private fun screen(articleId: String): ActivityController<ArticleViewActivity> {
        val feed = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        api.getArticleDetail(articleId).execute().body()!!.show(feed)
        val intent = shadowOf(feed).nextStartedActivity
        return Robolectric.buildActivity(ArticleViewActivity::class.java, intent).setup()
    }

    @Test
    fun readingThirtySecondsEarnsAPointAndLeavingReportsTheRest() {
        pauseFrames()
        signInNewMember()
        val screen = screen("a1")
        val activity = screen.get()
        awaitWithFrames { activity.articleIn != null }
        // A session lasts the idle time (10 s); the reader scrolls every 5 s, which keeps it going.
        for (second in 5..30 step 5) {
            passSeconds(5)
            activity.findViewById<NewspicWebView>(R.id.webView).scrollTo(0, second * 10)
        }
        passSeconds(1)
        awaitWithFrames { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("콘텐츠 보기 보상으로 1포인트가 적립됐어요", ShadowToast.getTextOfLatestToast())
        assertEquals(501, usablePoints())

        // The next cycle runs for a few seconds; leaving the screen reports them.
        awaitWithFrames { activity.articleIn != null }
        passSeconds(5)
        val read = activity.unsentTime
        assertTrue(read > 0)
        screen.pause()
        awaitWithFrames { !activity.sendingPoints }
        assertEquals(30 + read, api.logArticleIn("a1", "ARTICLE").execute().body()!!.userTime)
    }

    @Test
    fun relatedArticlesShowOnceThePageStarts() {
        signInNewMember()
        val activity = open("a1")
        val webView = activity.findViewById<NewspicWebView>(R.id.webView)

        // What the web engine reports when the page starts loading.
        webView.webViewClient!!.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)

        awaitMain { activity.findViewById<View>(R.id.container_relate_article).visibility == View.VISIBLE }
        // a2 is the other article of a1's category.
        assertEquals(1, (activity.findViewById<InterpolatorViewPager>(R.id.pager_relate_article).adapter as InfinitePagerAdapter).realCount)
    }

    @Test
    fun guestGetsTheDemoFillAndTheLoginTooltipButNoSession() {
        val activity = open("a1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertNull(activity.articleIn)
        assertEquals(30f, activity.findViewById<CircularProgressView>(R.id.progress_timer).progress)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_tooltip_login).visibility)
        // A tap on the tooltip explains how points are earned.
        activity.findViewById<View>(R.id.container_tooltip_contents).performClick()
        assertEquals(PointRewardInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
