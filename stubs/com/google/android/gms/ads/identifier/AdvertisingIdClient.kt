// Stand-in for Play services' advertising-id client, in place of play-services-ads-identifier:
// the Play services app that answers it is not on this host. The id is the one a test or the
// start command sets (setAdvertisingId); with none set it is unavailable, as on a device without
// Play services. As on a device, it may not be asked for on the main thread.
package com.google.android.gms.ads.identifier

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

class AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        @Volatile
        private var info: Info? = null

        /** Sets the id the device reports; null makes it unavailable again. */
        @JvmStatic
        @JvmOverloads
        fun setAdvertisingId(id: String?, limitAdTracking: Boolean = false) {
            info = id?.let { Info(it, limitAdTracking) }
        }

        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            check(Looper.myLooper() != Looper.getMainLooper()) { "Calling this from your main thread can lead to deadlock" }
            return info ?: throw GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING)
        }
    }
}
