// Stand-in for Facebook Audience Network's initialiser: ads can't be served here, so it only
// records that the app asked for it.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
