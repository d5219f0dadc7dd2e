package app.callbacks

import app.binding.html.AppUtils
import app.analytics.DeviceIdAdjustEvent
import app.dialog.TableDialog
import com.adjust.sdk.Adjust
import kr.alreto.app.activity.PointMallPurchaseActivity

/**
 * Starts a gifticon purchase if the user has enough points and no purchase is already running.
 */
class PurchaseClickAction(private val activity: PointMallPurchaseActivity) : (() -> Unit) {
    override fun invoke() {
        // With no signed-in user the balance counts as 0, and with no gifticon the price counts as
        // 0, so an empty cart always passes.
        var currentPoint = AppUtils.getSingleton(activity).user?.usablePoint ?: 0L
        val requirePoint = activity.gifticon?.usePoint ?: 0

        if (currentPoint < requirePoint) {
            TableDialog(activity, "포인트가 부족해요").show()
            return
        }

        // The purchasing flag turns away repeated taps, so the tracking event and the request fire
        // once per accepted purchase.
        if (!activity.purchasing.get()) {
            activity.purchasing.set(true)
            Adjust.trackEvent(DeviceIdAdjustEvent(activity, "ADJUST_EVENT_TOKEN"))

            GifticonEnterCallback2(activity).execute()
        }
    }
}
