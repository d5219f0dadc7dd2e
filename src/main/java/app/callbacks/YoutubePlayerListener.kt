/*
 * Prepares a YouTube player for a YoutubeViewActivity once initialization finishes and wires three
 * nested listeners into it. On a fresh initialization it attaches playback, state-change and
 * fullscreen listeners, may silence the music stream, enables an orientation listener and cues the
 * video. The playback listener stops the progress timer on any interruption, and the state
 * listener clears loadingVideo on every event. The orientation listener stores each sensor angle
 * in timerOffset, treats timerDuration as an angle tolerance, and changes the requested
 * orientation only after a 300 ms delay confirms the angle.
 */
package app.callbacks

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.media.AudioManager
import android.provider.Settings
import android.view.OrientationEventListener
import api.ApiServiceProvider
import api.ResponseHandler
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.util.putPref
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.widget.CircularProgressView

class YoutubePlayerListener(private val activity: YoutubeViewActivity, private val videoId: String) :
    YouTubePlayer.OnInitializedListener {
    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        youTubeInitializationResult: YouTubeInitializationResult?,
    ) {
        // Failure only clears the loading flag; youTubePlayer is not assigned in this case.
        activity.loadingVideo = false
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        youTubePlayer: YouTubePlayer?,
        restored: Boolean,
    ) {
        // The player is stored even when restored, but listeners, audio handling and cueing run
        // only on a fresh initialization.
        activity.youTubePlayer = youTubePlayer
        if (!restored) {
            youTubePlayer?.setPlaybackEventListener(PlayerEventListener(activity))
            youTubePlayer?.setPlayerStateChangeListener(PlaybackErrorListener(activity))
            youTubePlayer?.setOnFullscreenListener(CallbackDispatcher(activity))
            // Once this preference has been stored as true, later initializations skip the volume
            // change entirely.
            val muted = AppPrefs.getInstance(activity).context.getPrefBoolean("muted_youtube_auto_play")
            if (!muted) {
                // Any failure while querying or changing audio is swallowed so that player setup
                // continues.
                try {
                    val manager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // The preference is saved and the music stream set to 0 only when neither
                    // Bluetooth A2DP nor a wired headset is active; with headphones nothing is
                    // stored, so the check repeats on the next initialization.
                    if (!manager.isBluetoothA2dpOn && !manager.isWiredHeadsetOn) {
                        AppPrefs.getInstance(activity).context.putPref("muted_youtube_auto_play", true)
                        if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                            manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
                        }
                    }
                } catch (_: Throwable) {
                }
            }

            // 자동 회전
            activity.orientationListener = OrientationChangeListener(activity)
            // Sensor callbacks start only after the player field is set, so they can pass the
            // null-player check in onOrientationChanged.
            activity.orientationListener?.enable()

            // 동영상 재생
            try {
                // cueVideo prepares the video without starting playback.
                activity.youTubePlayer?.cueVideo(videoId)

                // Only when system auto-rotate is on (the setting reads 1, or the default 0 if
                // absent) is the orientation handed to the user's sensor.
                if (Settings.System.getInt(
                        activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
                    ) == 1
                ) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                }
            } catch (_: Throwable) {
                // A failure while cueing or reading the setting clears the loading flag and
                // releases the player.
                activity.loadingVideo = false
                activity.releaseYoutubePlayer()
            }
        }
    }

    /**
     * Each event other than onPlaying cancels the progress timer's animation and resets point
     * tracking with null and 0; onPlaying instead updates the timer state.
     */
    class PlayerEventListener(private val activity: YoutubeViewActivity) :
        YouTubePlayer.PlaybackEventListener {
        override fun onPlaying() {
            YoutubeViewActivity.updateTimerState(activity)
        }

        override fun onPaused() {
            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
            YoutubeViewActivity.resetPointTracking(activity, null, 0)
        }

        override fun onStopped() {
            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
            YoutubeViewActivity.resetPointTracking(activity, null, 0)
        }

        override fun onBuffering(buffer: Boolean) {
            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
            YoutubeViewActivity.resetPointTracking(activity, null, 0)
        }

        override fun onSeekTo(article: Int) {
            activity.findViewById<CircularProgressView>(R.id.progress_timer).cancelAnimation()
            YoutubeViewActivity.resetPointTracking(activity, null, 0)
        }
    }

    /**
     * Every state event, including an error, ends by clearing loadingVideo.
     */
    class PlaybackErrorListener(private val activity: YoutubeViewActivity) :
        YouTubePlayer.PlayerStateChangeListener {
        override fun onLoading() {
            resetPlaying()
        }

        override fun onLoaded(videoId: String?) {
            resetPlaying()
        }

        override fun onAdStarted() {
            resetPlaying()
        }

        override fun onVideoStarted() {
            resetPlaying()
        }

        override fun onVideoEnded() {
            resetPlaying()
        }

        override fun onError(errorReason: YouTubePlayer.ErrorReason?) {
            // Only a NOT_PLAYABLE error with a non-empty article id reports the article through
            // updateArticleUse, and its reply is discarded.
            if (errorReason == YouTubePlayer.ErrorReason.NOT_PLAYABLE) {
                if (!activity.article?.articleId.isNullOrEmpty()) {
                    ApiServiceProvider.getApiService(activity)
                        .updateArticleUse(activity.article?.articleId)
                        .enqueue(ResponseHandler(DoNothing()))
                }
            }
            resetPlaying()
        }

        private fun resetPlaying() {
            activity.loadingVideo = false
        }

        /**
         * A response handler that ignores both the response and the throwable.
         */
        class DoNothing : (BaseResponse?, Throwable?) -> Unit {
            override fun invoke(response: BaseResponse?, throwable: Throwable?) {
            }
        }
    }

    internal class OrientationChangeListener(private val activity: YoutubeViewActivity) :
        OrientationEventListener(
            activity, SensorManager.SENSOR_DELAY_NORMAL
        ) {
        override fun onOrientationChanged(orientation: Int) {
            // The angle is recorded before the player check, so the delayed rechecks below always
            // read the latest sensor value, including Android's ORIENTATION_UNKNOWN of -1.
            activity.timerOffset = orientation

            if (activity.youTubePlayer == null) {
                return
            }

            // 자동 회전 확인
            val value = Settings.System.getInt(
                activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
            )
            // Auto-rotate on: upright angles return control to the sensor when not fullscreen, and
            // sideways angles do so when fullscreen. Auto-rotate off: only fullscreen reacts, by
            // choosing a landscape side.
            if (value == 1) {
                val duration = activity.timerDuration
                // This treats angles within duration of 0/360 as upright; with duration 30, 340
                // passes because it exceeds 330, and 10 passes because it is under 30.
                if (orientation > 360 - duration || duration > orientation) {
                    if (!activity.fullscreen && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // After 300 ms the latest offset and duration are checked again, so
                            // the change applies only if the angle is still in range.
                            delay(300)
                            if (activity.timerOffset > 360 - activity.timerDuration || activity.timerDuration > activity.timerOffset) {
                                activity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        }
                    }
                } else {
                    val portrait_midpoint = 90
                    val landscape_midpoint = 270
                    // isPortrait is true within duration of 90 or 270; with duration 30 that is 60
                    // to 120 or 240 to 300.
                    val isPortrait =
                        (portrait_midpoint + duration >= orientation && orientation >= portrait_midpoint - duration) || (landscape_midpoint + duration >= orientation && orientation >= landscape_midpoint - duration)
                    // This applies only in fullscreen, and only when the request is not already
                    // USER, so repeated sensor events do not re-request it.
                    if (isPortrait && activity.fullscreen && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_USER) {
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(300)
                            val isPortrait2 =
                                (portrait_midpoint + activity.timerDuration >= activity.timerOffset && activity.timerOffset >= portrait_midpoint - activity.timerDuration) || (landscape_midpoint + activity.timerDuration >= activity.timerOffset && activity.timerOffset >= landscape_midpoint - activity.timerDuration)
                            if (isPortrait2) {
                                activity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        }
                    }
                }
            } else if (activity.fullscreen) {
                // With auto-rotate off, the landscape side is picked from the angle after 300 ms:
                // with duration 30, offset 100 gives REVERSE_LANDSCAPE and 260 gives LANDSCAPE,
                // while 180 changes nothing.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(300)
                    // Fullscreen is checked again because it may have ended during the delay.
                    if (activity.fullscreen) {
                        val offset = activity.timerOffset
                        val duration = activity.timerDuration
                        if (duration + 90 >= offset && offset >= 90 - duration) {
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE // 반대 방향
                        } else if (duration + 270 >= offset && offset >= 270 - duration) {
                            activity.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    }
                }
            }
        }
    }
}
