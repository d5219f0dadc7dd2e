/*
 * Lets a PrizeEnterActivity handle both swipe-to-refresh and YouTube fullscreen changes. A refresh
 * reloads the prize detail. A fullscreen change shows or hides a full-screen background view,
 * records the state in isFullscreen and switches between user-landscape and portrait orientation.
 */
package app.callbacks

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.statusBarHeight
import com.google.android.youtube.player.YouTubePlayer
import kr.alreto.app.R
import kr.alreto.app.activity.PrizeEnterActivity

class PrizeRefreshListener(activity: PrizeEnterActivity) : SwipeRefreshLayout.OnRefreshListener,
    YouTubePlayer.OnFullscreenListener {
    private val activity: PrizeEnterActivity = activity
    override fun onRefresh() {
        activity.loadPrizeDetail()
    }

    /**
     * The background view gets a negative top margin equal to the status bar height on every call,
     * whether entering or leaving fullscreen, so it is shifted up over the status bar area.
     */
    override fun onFullscreen(fullscreen: Boolean) {
        (activity.findViewById<View>(R.id.bg_youtube_full_screen).layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin = -activity.statusBarHeight
        activity.findViewById<View>(R.id.bg_youtube_full_screen).visibility =
            if (fullscreen) View.VISIBLE else View.GONE
        activity.isFullscreen = fullscreen
        activity.requestedOrientation =
            if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
