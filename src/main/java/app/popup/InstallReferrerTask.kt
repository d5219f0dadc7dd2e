/*
 * This startup task connects to the Play install referrer service. On an OK response it logs an
 * INSTALL event with the referrer string and sets the install_referrer preference. The result
 * arrives later in the listener, so run() returns before anything is tracked.
 */
package app.popup

import android.content.Context
import app.analytics.AnalyticsTracker
import app.prefs.AppPrefs
import app.util.putPref
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerTask(private val appContext: Context) : StartupTask() {
    override fun run() {
        val client = InstallReferrerClient.newBuilder(appContext).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(i: Int) {
                try {
                    // Any other response code is ignored, but the connection is still closed in
                    // finally.
                    when (i) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // If reading the referrer throws, the catch swallows the error, and
                            // the event and preference are skipped.
                            val referrer = client.installReferrer.installReferrer
                            AnalyticsTracker.track(appContext, "INSTALL", referer = referrer)
                            AppPrefs.getInstance(appContext).context.putPref("install_referrer", true)
                        }
                        else -> { }
                    }
                }
                catch (e: Throwable) { }
                finally {
                    // Reached whether or not the tracking and pref writes above threw.
                    client.endConnection()
                }
            }

            // A disconnect is ignored, and no reconnect is attempted.
            override fun onInstallReferrerServiceDisconnected() { }
        })
    }
}
