/*
 * Handles the logout reply: on success it logs the user out and refreshes the settings fragment,
 * and otherwise it shows a toast.
 */
package app.settings

import app.dialog.TableDialog
import app.util.showToast
import kotlin.Function2
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.response.BaseResponse

class LogoutResponseHandler(
    val host: TableDialog,
    val viewHolder: SettingViewHolder
) : Function2<BaseResponse?, Throwable?, Unit> {

    override fun invoke(rsp: BaseResponse?, err: Throwable?) {
        when {
            // A failed response with a non-empty message shows that message, while an error, a
            // null response or a failure with no message shows the generic network error.
            err == null && rsp != null && (rsp.isSuccessful || !rsp.message.isNullOrEmpty()) -> when {
                rsp.isSuccessful -> {
                    (viewHolder.itemContext as MainActivity).userViewModel.logout(viewHolder.itemContext)
                    (viewHolder.adapter as SettingsAdapter).fragment.refreshIfUpdated()
                }
                else -> host.context.showToast(rsp.message)
            }
            else -> host.context.showToast(R.string.default_network_error)
        }
    }
}
