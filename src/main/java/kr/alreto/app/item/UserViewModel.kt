/*
 * Keeps the signed-in user in one LiveData and in the app-wide AppUtils singleton, and refreshes
 * both from the server. login, userDetail and userPoint each build a one-off ApiRequest whose
 * success handler writes the singleton first and then the LiveData, while logout clears both.
 * Caller callbacks are posted to the main dispatcher through viewModelScope, so they are dropped
 * once the view model is cleared. gaid uploads the gaid at most once per install, guarded by a
 * stored preference flag.
 */
package kr.alreto.app.item

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.response.PointStatusResponse
import kr.alreto.app.response.UserResponse
import app.launch.logout
import retrofit2.Call
import app.util.getPrefBoolean
import app.util.isActivityAlive
import app.util.putPref

class UserViewModel : ViewModel() {

    /**
     * Single source for observers registered through observe. Assigning value is only allowed on
     * the main thread, so every method that sets it must run there.
     */
    private val user : MutableLiveData<User> by lazy { MutableLiveData() }

    /** Set on the main thread while an ad id upload waits for its reply, so no second one is sent. */
    private var gaidSending = false

    fun gaid(context : Context) {
        // Nothing is sent while no user is signed in; a later call after sign-in tries again.
        AppUtils.getSingleton(context).user ?: return
        if(AppUtils.getSingleton(context).context.getPrefBoolean("gaid_updated")) {
            return
        }

        // Play services refuses the lookup on the main thread, so it runs on the IO dispatcher and
        // the upload goes back to the main thread.
        viewModelScope.launch(Dispatchers.IO) { try {
            // This lookup blocks on Play services. Any failure lands in the catch below and leaves
            // the flag unset, so a later call tries again.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null id ends the coroutine without setting the flag.
            val gaid = adInfo.id ?: return@launch
            val isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled

            // With tracking limited nothing is uploaded and the flag stays unset, so every later
            // call repeats the lookup.
            if(!isLimitAdTrackingEnabled) withContext(Dispatchers.Main) {
                // The flag is checked again after the blocking lookup, so an upload that finished
                // or started in the meantime is not sent a second time.
                if(AppUtils.getSingleton(context).context.getPrefBoolean("gaid_updated") || gaidSending) {
                    return@withContext
                }
                if(gaid.isEmpty()) {
                    return@withContext
                }
                gaidSending = true
                // Passes false where the other requests pass errorToast.
                object : ApiRequest<BaseResponse>(context, false) {
                    override fun ApiService.request(index: Int): Call<BaseResponse> = this.updateGaid(gaid)

                    override fun success(response: BaseResponse, index: Int): Boolean {
                        // Only a successful reply sets the flag, which stops all later calls at
                        // the early return above.
                        putPref(AppUtils.getSingleton(context).context, "gaid_updated", true)
                        return false
                    }

                    override fun complete(success: Boolean, index: Int) {
                        // Runs on success or failure, so a failed upload leaves the path open for
                        // the next call.
                        gaidSending = false
                    }
                }.execute()
            }
        }
        catch(t : Throwable) {
        } }
    }

    /**
     * Logs in with kakaoId. The singleton's user and kakaoId change only when the reply carries a
     * user, yet the LiveData takes response.user even when it is null.
     */
    fun login(context: Context, errorToast: Boolean = true, kakaoId : String?, subscribe: ((User?) -> Unit)? = null, error: ((UserResponse) -> Unit)? = null, complete: ((Boolean) -> Unit)? = null) {
        object : ApiRequest<UserResponse>(context, errorToast) {
            override fun ApiService.request(index: Int): Call<UserResponse> = this.login(kakaoId)

            override fun success(response: UserResponse, index: Int): Boolean {
                response.user?.let {
                    AppUtils.getSingleton(context).user = it
                    AppUtils.getSingleton(context).kakaoId = kakaoId
                }
                user.value = response.user
                viewModelScope.launch(Dispatchers.Main) { subscribe?.invoke(response.user) }
                return false
            }

            override fun error(response: UserResponse?, index: Int) {
                super.error(response, index)
                // A missing body is replaced with an empty UserResponse, so the error callback
                // never receives null.
                viewModelScope.launch(Dispatchers.Main) { error?.invoke(response ?: UserResponse()) }
            }

            override fun complete(success: Boolean, index: Int) {
                super.complete(success, index)
                viewModelScope.launch(Dispatchers.Main) { complete?.invoke(success) }
            }
        }.execute()
    }

    /**
     * Must run on the main thread because of the LiveData write. The singleton is cleared before
     * the imported logout() is queued.
     */
    fun logout(context: Context) {
        AppUtils.getSingleton(context).user = null
        AppUtils.getSingleton(context).kakaoId = null
        viewModelScope.launch { withContext(Dispatchers.Main) { logout() } }
        user.value = null
    }

    /**
     * lifecycleOwner는 Context여야 한다.
     * */
    fun observe(lifecycleOwner : LifecycleOwner, subscribe: ((User?) -> Unit)) {
        // Registers first, so the result of the following refresh reaches this observer.
        user.observe(lifecycleOwner) { subscribe(it) }
        // The cast throws when the owner is not a Context.
        userDetail(lifecycleOwner as Context)
    }

    fun userDetail(context: Context, errorToast: Boolean = true, subscribe: ((User?) -> Unit)? = null, error: ((UserResponse) -> Unit)? = null) {
        val kakaoId = AppUtils.getSingleton(context).kakaoId
        // Without a kakaoId the user counts as signed out, and the subscriber hears null only
        // while its activity is alive.
        if(kakaoId.isNullOrEmpty()) {
            user.value = null
            viewModelScope.launch(Dispatchers.Main) { if(isActivityAlive(context)) subscribe?.invoke(null) }
            return
        }
        // Cache hit needs a published user and no update newer than the cache. For example,
        // userUpdateTime 100 and userCacheTime 150 reuse the singleton's user, while an update
        // time of 200 goes to the server.
        if(user.value != null && AppUtils.getSingleton(context).userUpdateTime <= AppUtils.getSingleton(context).userCacheTime) {
            user.value = AppUtils.getSingleton(context).user
            viewModelScope.launch(Dispatchers.Main) { if(isActivityAlive(context)) subscribe?.invoke(user.value) }
            return
        }
        object : ApiRequest<UserResponse>(context, errorToast) {
            override fun ApiService.request(index: Int): Call<UserResponse> = this.getUserDetail()

            override fun success(response: UserResponse, index: Int): Boolean {
                response.user?.let { AppUtils.getSingleton(context).user = it }
                user.value = response.user
                viewModelScope.launch(Dispatchers.Main) { subscribe?.invoke(response.user) }
                return false
            }

            override fun error(response: UserResponse?, index: Int) {
                super.error(response, index)
                // Unlike login, this callback is invoked directly rather than posted to the main
                // dispatcher.
                error?.invoke(response ?: UserResponse())
            }
        }.execute()
    }

    /**
     * Refreshes only the two point fields on the cached user instead of fetching the whole
     * profile.
     */
    fun userPoint(context: Context, errorToast: Boolean = false, subscribe: (() -> Unit)? = null) {
        AppUtils.getSingleton(context).user ?: return
        object : ApiRequest<PointStatusResponse>(context, errorToast) {
            override fun ApiService.request(index: Int): Call<PointStatusResponse> = this.getPointStatus()

            override fun success(response: PointStatusResponse, index: Int): Boolean {
                // Checked again because the user may have been cleared while the request ran.
                val user = AppUtils.getSingleton(context).user ?: return false
                // A reply without pointStatus leaves the user unchanged and never calls subscribe.
                response.pointStatus?.let {
                    user.todayPoint
                    user.usablePoint
                    user.todayPoint = it.todayPoint
                    user.usablePoint = it.usablePoint
                    AppUtils.getSingleton(context).user = user
                    // The qualifier is needed because the local user shadows the field.
                    this@UserViewModel.user.value = user
                    user.todayPoint
                    user.usablePoint
                    subscribe?.invoke()
                }
                return false
            }
        }.execute()
    }
}
