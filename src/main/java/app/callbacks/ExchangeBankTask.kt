/*
 * Runs the exchange bank list request as an AwaitWorker step. run only starts the request. success
 * writes the response into the shared resultHolder, and complete releases the worker whether or
 * not the request succeeded. A failed request leaves the holder as it was, so a null there means
 * no bank list was fetched.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import app.popup.AwaitWorker
import kotlin.jvm.internal.Ref
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.response.ExchangeBankResponse
import retrofit2.Call

class ExchangeBankTask(
    private val activity: ExchangeActivity,
    private val resultHolder: Ref.ObjectRef<ExchangeBankResponse?>
) : AwaitWorker() {

    /**
     * Returns straight after starting the request, so the worker is released later from complete,
     * not from here.
     */
    override fun run() {
        val request = object : ApiRequest<ExchangeBankResponse>(activity) {
            override fun complete(response: Boolean, id: Int) {
                super.complete(response, id)
                // Lets the waiting worker go on once the request has finished, whatever its outcome.
                this@ExchangeBankTask.release()
            }

            override fun ApiService.request(id: Int): Call<ExchangeBankResponse> {
                return getExchangeBankList()
            }

            override fun success(response: ExchangeBankResponse, id: Int): Boolean {
                resultHolder.element = response
                return false
            }
        }
        request.execute()
    }
}
