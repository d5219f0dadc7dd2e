/*
 * Handles the result of an attendance check for one row. Errors and unsuccessful responses show a
 * toast. Success saves the check, marks the row checked, redraws it, shows a reward toast,
 * refreshes app state and sends an Adjust event.
 */
package app.attendance

import com.adjust.sdk.Adjust
import app.analytics.DeviceIdAdjustEvent
import app.binding.html.AppUtils
import app.prefs.AppPrefs
import app.util.toast.ArticleRewardToast
import kr.alreto.app.R
import kr.alreto.app.item.Attendance
import kr.alreto.app.response.BaseResponse
import app.util.showToast

internal class AttendanceCheckHandler(
    private val holder: AttendanceViewHolder,
    private val attendance: Attendance,
    private val position: Int
) : (BaseResponse?, Throwable?) -> Unit {

    override fun invoke(response: BaseResponse?, error: Throwable?) {
        when {
            error != null -> holder.itemContext.showToast(R.string.default_network_error)
            // A null response and an empty message both fall back to the generic network error
            // string.
            response == null || !response.isSuccessful ->
                if (response?.message.isNullOrEmpty()) {
                    holder.itemContext.showToast(R.string.default_network_error)
                } else {
                    holder.itemContext.showToast(response?.message)
                }
            else -> {
                AppPrefs.getInstance(holder.itemContext).saveAttendanceCheck()

                // The item is changed before notifyItemChanged so that the rebound row shows the
                // checked state.
                attendance.checkYn = "Y"
                holder.adapter.notifyItemChanged(position)

                ArticleRewardToast.show(holder.itemContext, response.message, android.widget.Toast.LENGTH_SHORT)
                AppUtils.getSingleton(holder.itemContext).refresh()
                Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_EVENT_TOKEN"))
            }
        }
    }
}
