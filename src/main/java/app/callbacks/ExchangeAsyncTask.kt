package app.callbacks

import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import app.dialog.TableDialog
import app.util.isActivityAlive
import app.util.putPref
import com.google.gson.Gson
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.item.ExchangeCache
import kr.alreto.app.response.ExchangeApplyResponse
import retrofit2.Call

/**
 * Sends the exchange application checked by ExchangeClickListener. On success the account details
 * are saved under "cached_exchange" for the next visit, the user's points are refreshed and a
 * dialog closes the screen. The activity's loadingFlag is cleared whatever the outcome, so a failed
 * request can be sent again.
 */
class ExchangeAsyncTask(private val activity: ExchangeActivity) : ApiRequest<ExchangeApplyResponse>(activity) {

    override fun ApiService.request(requestId: Int): Call<ExchangeApplyResponse> =
        applyExchange(activity.name!!, activity.phone!!, activity.bank!!, activity.account!!, activity.exchangeRate!!.exchangeRateId!!)

    override fun success(value: ExchangeApplyResponse, requestId: Int): Boolean {
        val cache = ExchangeCache()
        cache.name = activity.name
        cache.phone = activity.phone
        cache.bank = activity.bank
        cache.account = activity.account
        activity.putPref("cached_exchange", Gson().toJson(cache))
        AppUtils.getSingleton(activity).refresh()

        if (activity.isActivityAlive()) {
            TableDialog(activity, "환전신청이 완료되었어요", value.message, cancelable = false).apply {
                onPositiveClick = ExchangeFinishAction(activity)
                onOutsideClick = ExchangeCloseAction(activity)
            }.show()
        }
        return false
    }

    override fun complete(success: Boolean, requestId: Int) {
        super.complete(success, requestId)
        activity.loadingFlag.set(false)
    }
}
