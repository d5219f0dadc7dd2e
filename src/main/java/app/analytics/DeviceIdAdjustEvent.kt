/*
 * Adjust event that carries the device's Android ID as a callback parameter; any failure while
 * reading or adding the ID is swallowed.
 */
package app.analytics

import android.content.Context
import android.provider.Settings
import com.adjust.sdk.AdjustEvent

class DeviceIdAdjustEvent(context: Context, eventToken: String) : AdjustEvent(eventToken) {
    init {
        try {
            super.addCallbackParameter(
                "newspic_device_id",
                Settings.Secure.getString(context.contentResolver, "android_id")
            )
        } catch (e: Throwable) {
        }
    }
}
