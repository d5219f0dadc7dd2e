/*
 * Installed by PrizeEnterActivity.playVideo on a freshly initialized player. Each of its six
 * callbacks clears isVideoLoading, so the next playVideo call is no longer refused.
 */
package kr.alreto.app.activity

import com.google.android.youtube.player.YouTubePlayer

// Any player state change ends the activity's loading state.
class VideoBusyResetListener(private val activity: PrizeEnterActivity) : YouTubePlayer.PlayerStateChangeListener {

    override fun onLoading() {
        resetLoading()
    }

    override fun onVideoStarted() {
        resetLoading()
    }

    override fun onError(reason: YouTubePlayer.ErrorReason?) {
        resetLoading()
    }

    override fun onAdStarted() {
        resetLoading()
    }

    override fun onLoaded(videoId: String?) {
        resetLoading()
    }

    override fun onVideoEnded() {
        resetLoading()
    }

    /**
     * Writes the activity's public field directly, and keeps the activity referenced as long as
     * the player holds this listener.
     */
    private fun resetLoading() {
        activity.isVideoLoading = false
    }
}
