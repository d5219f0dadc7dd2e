// Stand-ins for Google Mobile Ads' Facebook Audience Network mediation adapter (not served here):
// the adapter class names the network in a request, the extras say what the app asks it for.
package com.google.ads.mediation.facebook

import android.os.Bundle

class FacebookAdapter

class FacebookExtras {
    private var nativeBanner = false

    fun setNativeBanner(nativeBanner: Boolean): FacebookExtras = apply { this.nativeBanner = nativeBanner }

    fun build(): Bundle = Bundle().apply { putBoolean("native_banner", nativeBanner) }
}
