// Stand-in for the YouTube Android Player API's initialisation result (not served here); the
// stand-in player always initialises.
package com.google.android.youtube.player

enum class YouTubeInitializationResult { SUCCESS }
