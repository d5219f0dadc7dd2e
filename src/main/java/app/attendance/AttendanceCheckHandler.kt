package app.attendance

import com.adjust.sdk.Adjust
import app.analytics.DeviceIdAdjustEvent
import app.binding.html.AppUtils
import app.prefs.AppPrefs
import app.util.toast.ArticleRewardToast
import kr.alreto.app.R
import kr.alreto.app.item.Attendance
import kr.alreto.app.response.BaseResponse

/**
 * Handles the result of an attendance check for the row at position.
 */
internal class AttendanceCheckHandler(
    private val holder: AttendanceViewHolder,
    private val attendance: Attendance,
    private val position: Int
) : (BaseResponse?, Throwable?) -> Unit {

    override fun invoke(response: BaseResponse?, error: Throwable?) {
        when {
            error != null -> AppUtils.showToast(holder.itemContext, R.string.default_network_error)
            // A failed or missing response shows its message when non-empty, otherwise the generic
            // network error.
            response == null || !response.isSuccessful ->
                if (response?.message.isNullOrEmpty()) {
                    AppUtils.showToast(holder.itemContext, R.string.default_network_error)
                } else {
                    AppUtils.showToastError(holder.itemContext, response?.message)
                }
            else -> {
                AppPrefs.getInstance(holder.itemContext).update()

                // The flag is set before notifyItemChanged so the rebind shows the checked state.
                attendance.checkYn = "Y"
                holder.adapter.notifyItemChanged(position)

                // response is non-null here, since the previous branch catches null.
                ArticleRewardToast.show(holder.itemContext, response.message, false)
                AppUtils.getSingleton(holder.itemContext).init()
                Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_EVENT_TOKEN"))
            }
        }
    }
}
