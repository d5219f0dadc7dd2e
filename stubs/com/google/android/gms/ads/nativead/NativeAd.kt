// Stand-ins for Google Mobile Ads' native ad types (the ads SDK is not served here). The stand-in
// loader serves no ad, so no NativeAd is ever made here; the types let the app's ad slots compile.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val mediaContent: MediaContent?

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

/** The ad's main image or video. */
interface MediaContent {
    fun hasVideoContent(): Boolean

    /** Width over height. */
    val aspectRatio: Float
}

class NativeAdOptions private constructor(val videoOptions: VideoOptions?) {
    class Builder {
        private var videoOptions: VideoOptions? = null

        fun setVideoOptions(videoOptions: VideoOptions): Builder = apply { this.videoOptions = videoOptions }

        fun build(): NativeAdOptions = NativeAdOptions(videoOptions)
    }
}
