// Stand-in for the YouTube Android Player API's player implementation, which the app casts its
// YouTubePlayer to (the API is not served by any registry here). It plays nothing: it keeps the
// cued video and the play, pause and fullscreen state, and reports each change to the listeners
// the app registered. A blank video id can't be played and is reported as NOT_PLAYABLE.
package youtube

import com.google.android.youtube.player.YouTubePlayer

class YouTubePlayerBridge : YouTubePlayer {
    private var playbackListener: YouTubePlayer.PlaybackEventListener? = null
    private var stateListener: YouTubePlayer.PlayerStateChangeListener? = null
    private var fullscreenListener: YouTubePlayer.OnFullscreenListener? = null
    private var released = false
    private var videoId: String? = null
    private var started = false
    private var playing = false
    private var fullscreen = false

    override val isPlaying: Boolean
        get() = playing

    /** True from initialisation until release. */
    fun isReady(): Boolean = !released

    override fun cueVideo(videoId: String?) {
        check(!released) { "This YouTubePlayer has been released" }
        playing = false
        started = false
        this.videoId = null
        stateListener?.onLoading()
        if (videoId.isNullOrBlank()) {
            stateListener?.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE)
            return
        }
        this.videoId = videoId
        stateListener?.onLoaded(videoId)
    }

    override fun play() {
        check(!released) { "This YouTubePlayer has been released" }
        if (videoId == null || playing) return
        playing = true
        if (!started) {
            started = true
            stateListener?.onVideoStarted()
        }
        playbackListener?.onPlaying()
    }

    override fun pause() {
        check(!released) { "This YouTubePlayer has been released" }
        if (!playing) return
        playing = false
        playbackListener?.onPaused()
    }

    /** What a tap on the player does. */
    fun togglePlayback() {
        if (released) return
        if (playing) pause() else play()
    }

    override fun setFullscreen(fullscreen: Boolean) {
        check(!released) { "This YouTubePlayer has been released" }
        if (this.fullscreen == fullscreen) return
        this.fullscreen = fullscreen
        fullscreenListener?.onFullscreen(fullscreen)
    }

    override fun release() {
        release(true)
    }

    /** Stops the player and drops its listeners; [finishing] tells whether its screen is closing. */
    fun release(finishing: Boolean) {
        if (released) return
        released = true
        playing = false
        playbackListener = null
        stateListener = null
        fullscreenListener = null
    }

    override fun setPlaybackEventListener(listener: YouTubePlayer.PlaybackEventListener?) {
        playbackListener = listener
    }

    override fun setPlayerStateChangeListener(listener: YouTubePlayer.PlayerStateChangeListener?) {
        stateListener = listener
    }

    override fun setOnFullscreenListener(listener: YouTubePlayer.OnFullscreenListener?) {
        fullscreenListener = listener
    }
}
