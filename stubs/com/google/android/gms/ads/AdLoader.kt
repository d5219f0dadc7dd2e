// Stand-in for Google Mobile Ads' native ad loader (the ads SDK is not served here). No ad can be
// served on this host: every request fails with "no fill" on the main thread, so the app takes
// its own no-ad path.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    val adUnitId: String,
    private val adListener: AdListener?
) {
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(
                LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads", null, null)
            )
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var options: NativeAdOptions? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeAdListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = apply { this.options = options }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun build(): AdLoader = AdLoader(adUnitId, adListener)
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
