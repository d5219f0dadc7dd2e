/*
 * This startup task sends the push token to the server. With no stored token, it asks Firebase for
 * the instance id and passes completion to a CallbackDispatcher built with this task. With a
 * stored token whose push_token_updated preference is not set, it calls registerPushToken().
 * Otherwise run() does nothing.
 */
package app.popup

import android.content.Context
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import app.callbacks.CallbackDispatcher
import app.util.getPrefBoolean
import com.adjust.sdk.Adjust
import com.google.firebase.iid.FirebaseInstanceId
import kr.alreto.app.response.BaseResponse

class PushTokenTask(val appContext: Context) : StartupTask() {
    override fun run() {
        val s = AppUtils.getSingleton(appContext).getPushToken()
        if (s.isNullOrEmpty()) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(CallbackDispatcher(this))
        }
        else if (!AppUtils.getSingleton(appContext).context.getPrefBoolean("push_token_updated")) {
            registerPushToken()
        }
    }

    /**
     * Sends the stored token to Adjust, then calls createPushToken. Only a successful response
     * marks the token as updated, so after a failed call the flag stays unset.
     */
    fun registerPushToken() {
        Adjust.setPushToken(AppUtils.getSingleton(appContext).getPushToken(), appContext)
        object : ApiRequest<BaseResponse>(appContext, false) {
            override fun ApiService.request(i: Int) = this.createPushToken()

            override fun success(response: BaseResponse, callCount: Int): Boolean {
                AppUtils.getSingleton(context).setPushTokenUpdated(true)
                return false
            }
        }.execute()
    }
}
