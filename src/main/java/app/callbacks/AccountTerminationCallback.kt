/*
 * Sends the account removal request through the shared ApiRequest base. On success it clears the
 * stored preferences while carrying over the YouTube key, refreshes the app-wide AppUtils
 * singleton, and finishes the termination screen with RESULT_OK.
 */
package app.callbacks

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import app.util.clearPrefs
import app.prefs.AppPrefs
import app.util.putPref
import kr.alreto.app.activity.AccountTerminationActivity
import kr.alreto.app.response.BaseResponse
import kotlinx.coroutines.launch
import retrofit2.Call

internal class AccountTerminationCallback(private val activity: AccountTerminationActivity) : ApiRequest<BaseResponse>(activity) {
    override fun ApiService.request(type: Int): Call<BaseResponse> {
        return this.remove()
    }

    override fun success(data: BaseResponse, type: Int): Boolean {
        // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed, and finish() below is called a few lines later.
        activity.lifecycleScope.launch { AccountTerminationCoroutine().run() }
        // keep the YouTube API key while clearing the stored preferences
        AppPrefs.getInstance(activity).youtubeApiKey.let { key -> clearPrefs(activity);putPref(AppPrefs.getInstance(activity).context,"youtubeApiKey",key) }
        AppUtils.getSingleton(activity).refresh()

        // RESULT_OK tells the activity that opened this screen that the removal went through.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()

        return false
    }
}
