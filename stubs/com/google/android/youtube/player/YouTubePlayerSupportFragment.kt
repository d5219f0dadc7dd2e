// Stand-in for the YouTube Android Player API's player fragment (not served by any registry
// here). It shows no video, only a black frame. Once initialised and started it hands the app a
// player (youtube.YouTubePlayerBridge); a tap on the frame plays or pauses the cued video, as a
// tap on the video would, and the player reports that to the app's listeners.
package com.google.android.youtube.player

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import youtube.YouTubePlayerBridge

class YouTubePlayerSupportFragment : Fragment(), YouTubePlayer.Provider {
    private var listener: YouTubePlayer.OnInitializedListener? = null
    private var player: YouTubePlayerBridge? = null

    override fun initialize(developerKey: String?, listener: YouTubePlayer.OnInitializedListener?) {
        require(!developerKey.isNullOrEmpty()) { "Developer key cannot be null or empty" }
        this.listener = listener
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startPlayer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            setBackgroundColor(Color.BLACK)
            setOnClickListener { player?.togglePlayback() }
        }

    override fun onStart() {
        super.onStart()
        startPlayer()
    }

    override fun onDestroyView() {
        player?.release(true)
        player = null
        super.onDestroyView()
    }

    private fun startPlayer() {
        val initializedListener = listener ?: return
        if (player != null) return
        val newPlayer = YouTubePlayerBridge()
        player = newPlayer
        initializedListener.onInitializationSuccess(this, newPlayer, false)
    }
}
