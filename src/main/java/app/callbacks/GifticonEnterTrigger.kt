/*
 * Records a DeviceIdAdjustEvent with Adjust, then executes GifticonEnterCallback for the same
 * activity to request the gifticon entry.
 */
package app.callbacks

import app.analytics.DeviceIdAdjustEvent
import com.adjust.sdk.Adjust
import kr.alreto.app.activity.GifticonEnterActivity

internal class GifticonEnterTrigger(private val activity: GifticonEnterActivity) : () -> Unit {
    override fun invoke() {
        Adjust.trackEvent(DeviceIdAdjustEvent(activity, "j8hsoh"))
        GifticonEnterCallback(activity).execute()
    }
}
