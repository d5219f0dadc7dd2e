// Stand-in for the YouTube Android Player API's player interface (not served by any registry
// here): the calls the app makes on a player and the listeners it registers.
package com.google.android.youtube.player

interface YouTubePlayer {
    fun cueVideo(videoId: String?)
    fun play()
    fun pause()
    fun release()
    fun setFullscreen(fullscreen: Boolean)
    fun setPlaybackEventListener(listener: PlaybackEventListener?)
    fun setPlayerStateChangeListener(listener: PlayerStateChangeListener?)
    fun setOnFullscreenListener(listener: OnFullscreenListener?)
    val isPlaying: Boolean

    /** What hands out players: the player fragment. */
    interface Provider {
        fun initialize(developerKey: String?, listener: OnInitializedListener?)
    }

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }

    interface PlaybackEventListener {
        fun onPlaying()
        fun onPaused()
        fun onStopped()
        fun onBuffering(isBuffering: Boolean)
        fun onSeekTo(newPositionMillis: Int)
    }

    interface PlayerStateChangeListener {
        fun onLoading()
        fun onLoaded(videoId: String?)
        fun onAdStarted()
        fun onVideoStarted()
        fun onVideoEnded()
        fun onError(reason: ErrorReason?)
    }

    interface OnFullscreenListener {
        fun onFullscreen(isFullscreen: Boolean)
    }

    enum class ErrorReason { NOT_PLAYABLE }
}
