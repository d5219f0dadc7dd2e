// Stand-ins for Facebook Audience Network's native ad classes (not served by any registry here).
// No ad can be served on this host, so a NativeAd never gets content: its texts stay null and it
// has no call to action; the views are plain containers the app's layouts and holders use.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

class NativeAd(context: Context, val placementId: String) {
    val adHeadline: String? = null
    val advertiserName: String? = null
    val adCallToAction: String? = null

    private var registeredViews: List<View> = emptyList()

    fun hasCallToAction(): Boolean = adCallToAction != null

    /** Remembers which views would take the ad's clicks. */
    fun registerViewForInteraction(adView: View, mediaView: MediaView, adIconView: MediaView, clickableViews: List<View>) {
        registeredViews = clickableViews.toList()
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** The "AdChoices" corner of an ad. */
class AdOptionsView(context: Context, val nativeAd: NativeAd, val nativeAdLayout: NativeAdLayout?) : LinearLayout(context)
