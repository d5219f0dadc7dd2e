/*
 * When invoked, sends a logout request through the API service for the holder's context and hands
 * the asynchronous result to LogoutResponseHandler.
 */
package app.settings

import api.ApiServiceProvider
import api.ResponseHandler
import kotlin.Function0
import app.dialog.TableDialog

class LogoutRequestAction(
    val viewHolder: SettingViewHolder,
    val host: TableDialog
) : Function0<Unit> {

    override fun invoke() {
        ApiServiceProvider.getApiService(viewHolder.itemContext).logout().enqueue(
            ResponseHandler(LogoutResponseHandler(host, viewHolder))
        )
    }
}
