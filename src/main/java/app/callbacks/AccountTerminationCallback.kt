package app.callbacks

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import api.ApiRequest
import api.ApiService
import app.util.app
import app.util.clearPrefs
import app.util.prefs
import app.util.putPref
import kr.alreto.app.activity.AccountTerminationActivity
import kr.alreto.app.response.BaseResponse
import kotlinx.coroutines.launch
import retrofit2.Call

internal class AccountTerminationCallback(private val activity: AccountTerminationActivity) : ApiRequest<BaseResponse>(activity) {
    override fun request(api: ApiService, type: Int): Call<BaseResponse> {
        return api.remove()
    }

    override fun success(data: BaseResponse, type: Int): Boolean {
        activity.lifecycleScope.launch { AccountTerminationCoroutine().run() }
        // keep the YouTube API key while clearing the stored preferences
        activity.prefs.youtubeApiKey.let { key -> clearPrefs(activity);putPref(activity.prefs.sharedPreferences,"youtubeApiKey",key) }
        activity.app.refresh()

        // RESULT_OK tells the caller that the account was removed.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()

        return false
    }
}
