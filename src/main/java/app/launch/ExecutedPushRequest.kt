/*
 * Reports a tapped push by its id. On success it shows any non-empty server message, cancels the
 * matching notification, refreshes the AppUtils singleton and saves the id under executed_push_id.
 */
package app.launch

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import app.util.putPref
import kr.alreto.app.response.BaseResponse
import retrofit2.Call
import app.prefs.AppPrefs

class ExecutedPushRequest(private val pushId: String, private val extras: Bundle, context: Context) : ApiRequest<BaseResponse>(context) {

    override fun ApiService.request(page: Int): Call<BaseResponse> {
        return clickPush(pushId)
    }

    override fun success(response: BaseResponse, page: Int): Boolean {
        response.message?.takeIf { it.isNotEmpty() }?.let {
            AppUtils.showToast(context, it, 1)
        }

        // -1 is the default when extras lack notifyId, so a notification is only cancelled when an
        // id was stored.
        extras.getInt("notifyId", -1).takeIf { it != -1 }?.let {
            NotificationManagerCompat.from(context).cancel(it)
        }

        AppUtils.getSingleton(context).refresh()

        // The id is written last, so it is only saved after a successful response.
        putPref(AppPrefs.getInstance(context).context, "executed_push_id", pushId)

        return false
    }


}
