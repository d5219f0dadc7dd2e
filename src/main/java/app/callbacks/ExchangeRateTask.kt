/*
 * Fetches exchange rates as an AwaitWorker. run() starts an ExchangeRateRequest, and only its
 * success handler writes the response into the shared callback reference. Its completion hook then
 * releases the worker, so a caller waiting on it can read callback.element afterwards.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import app.popup.AwaitWorker
import retrofit2.Call
import kotlin.jvm.internal.Ref.ObjectRef
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.response.ExchangeRateResponse

class ExchangeRateTask(val activity: ExchangeActivity, val callback: ObjectRef<ExchangeRateResponse?>) : AwaitWorker() {
    inner class ExchangeRateRequest(activity: ExchangeActivity) : ApiRequest<ExchangeRateResponse>(activity) {
        override fun complete(success: Boolean, code: Int) {
            super.complete(success, code)
            // Release comes after super.complete and runs for every outcome, so a failed request
            // also releases the waiting caller.
            this@ExchangeRateTask.release()
        }

        override fun success(response: ExchangeRateResponse, code: Int): Boolean {
            callback.element = response
            return false
        }

        override fun ApiService.request(page: Int): Call<ExchangeRateResponse> {
           return getExchangeRates()
        }
    }

    override fun run() {
        ExchangeRateRequest(activity)
            .execute()
    }
}
