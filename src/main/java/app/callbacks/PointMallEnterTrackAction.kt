/*
 * Logs a DeviceIdAdjustEvent with Adjust, then executes PointMallGifticonCallback for the activity
 * to start the point-mall request.
 */
package app.callbacks

import app.analytics.DeviceIdAdjustEvent
import com.adjust.sdk.Adjust
import kr.alreto.app.activity.PointMallEnterActivity

internal class PointMallEnterTrackAction(private val activity: PointMallEnterActivity) :
    () -> Unit {
    override fun invoke() {
        Adjust.trackEvent(DeviceIdAdjustEvent(activity, "wlywbo"))
        PointMallGifticonCallback(activity).execute()
    }
}
