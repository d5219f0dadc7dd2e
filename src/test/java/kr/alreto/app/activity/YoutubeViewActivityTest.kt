/*
 * Runs the watch-for-points flow. open() starts server.Backend and pauses frames, then runs the
 * meta worker until the player key is stored. It then opens video v1 through a feed activity,
 * using the article detail's show() as a tap would, and taps the player to start it. Time is moved
 * with passSeconds, and awaitWithFrames waits on conditions. One test checks the toast and the
 * balance after 31 seconds and the seconds reported on leaving. The other checks that the activity
 * and the player survive a rotation.
 */
package kr.alreto.app.activity

import android.content.Intent
import api.ApiServiceProvider
import app.callbacks.BaseActivity
import app.popup.MetaResponseAwaitWorker
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.awaitWithFrames
import testing.passSeconds
import testing.pauseFrames
import testing.signInNewMember
import testing.usablePoints

/** Watching a video for points, through YoutubeViewActivity, the player stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class YoutubeViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the provider for the app's ApiService.
     */
    private val api get() = ApiServiceProvider.getApiService(app)

    /** Opens video v1 from the feed as a tap on it does, and plays it. */
    private fun open(): ActivityController<YoutubeViewActivity> {
        server.Backend.start()
        pauseFrames()
        MetaResponseAwaitWorker(app, Intent()).run() // the start-up meta call brings the player key
        awaitMain { !AppPrefs.getInstance(app).youtubeApiKey.isNullOrEmpty() }
        val feed = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        api.getArticleDetail("v1").execute().body()!!.show(feed)
        // The screen is built from the intent that show() started on the feed activity.
        val screen = Robolectric.buildActivity(YoutubeViewActivity::class.java, shadowOf(feed).nextStartedActivity).setup()
        awaitWithFrames { screen.get().youTubePlayer != null }
        screen.get().youtubeFragment!!.requireView().performClick() // a tap on the video plays it
        return screen
    }

    @Test
    fun watchingThirtySecondsEarnsAPointAndLeavingReportsTheRest() {
        signInNewMember()
        val screen = open()
        val activity = screen.get()
        awaitWithFrames { activity.pendingArticleIn != null }
        // 31 seconds takes the cycle past the 30 seconds that earn one point.
        passSeconds(31)
        awaitWithFrames { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("콘텐츠 보기 보상으로 1포인트가 적립됐어요", ShadowToast.getTextOfLatestToast())
        // 500 starting points plus the one just earned.
        assertEquals(501, usablePoints())

        // The next cycle runs for a few seconds; leaving the screen reports them.
        awaitWithFrames { activity.pendingArticleIn != null }
        passSeconds(5)
        // Seconds accrued in the second cycle are read before leaving, because leaving is what
        // reports them.
        val watched = activity.pendingPoints
        assertTrue(watched > 0)
        screen.pause().stop().destroy()
        // Logging v1 again returns the total watched time: 30 from the first cycle plus the
        // seconds reported on leaving, for example 35 if five had accrued.
        awaitWithFrames { api.logArticleIn("v1", "YOUTUBE").execute().body()!!.userTime == 30 + watched }
    }

    @Test
    fun turningThePhoneKeepsTheSameVideoPlayingInFullscreen() {
        val screen = open()
        val activity = screen.get()
        val player = activity.youTubePlayer!!
        awaitWithFrames { player.isPlaying }

        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        // assertSame shows the activity was not recreated, so the same player object keeps
        // playing, now in fullscreen.
        assertSame(activity, screen.get())
        assertSame(player, activity.youTubePlayer)
        assertTrue(activity.fullscreen && player.isPlaying)
    }
}
