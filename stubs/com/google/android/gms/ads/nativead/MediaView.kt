// Stand-in for Google Mobile Ads' native ad media view (the ads SDK is not served here): an empty
// frame where the ad's image or video would go.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
