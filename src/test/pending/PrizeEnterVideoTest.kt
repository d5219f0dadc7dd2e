package kr.alreto.app.activity

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import app.util.putPref
import kr.alreto.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import youtube.YouTubePlayerBridge

/** The prize screen's video: the app's player code against the stand-in YouTube player. */
@RunWith(RobolectricTestRunner::class)
class PrizeEnterVideoTest {

    private fun activityWithVideo(videoId: String?): PrizeEnterActivity {
        val activity = Robolectric.buildActivity(PrizeEnterActivity::class.java).setup().get()
        putPref(activity, "youtubeApiKey", "test-key")
        assertTrue(activity.playVideo(videoId))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun cuedVideoEndsLoadingAndFullscreenFollowsThePlayer() {
        val activity = activityWithVideo("a1b2c3d4e5f")

        assertNotNull(activity.youTubePlayer)
        assertFalse(activity.isVideoLoading)
        assertEquals(View.VISIBLE, activity.findViewById<RelativeLayout>(R.id.container_youtube).visibility)

        (activity.youTubePlayer as YouTubePlayerBridge).setFullscreen(true)
        assertTrue(activity.isFullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)

        // Back leaves fullscreen first, then closes the video.
        activity.onBackPressed()
        assertFalse(activity.isFullscreen)
        activity.onBackPressed()
        assertNull(activity.youTubePlayer)
        assertEquals(View.GONE, activity.findViewById<RelativeLayout>(R.id.container_youtube).visibility)
    }

    @Test
    fun unplayableVideoStillEndsLoading() {
        val activity = activityWithVideo("")

        assertFalse(activity.isVideoLoading)
        assertTrue(activity.playVideo("a1b2c3d4e5f"))
    }
}
