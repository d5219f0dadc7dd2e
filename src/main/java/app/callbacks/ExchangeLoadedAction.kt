/*
 * Finishes setting up the exchange screen from the two holders filled by the earlier requests. If
 * the activity is no longer alive, it does nothing. If either the rate or the bank holder is still
 * null, it shows the default network error toast and closes the screen. Otherwise it gives both
 * responses to the activity and shows the results.
 */
package app.callbacks

import app.util.showToast
import app.util.isActivityAlive
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.response.ExchangeBankResponse
import kr.alreto.app.response.ExchangeRateResponse

class ExchangeLoadedAction(
    private val activity: ExchangeActivity,
    private val rateHolder: Ref.ObjectRef<ExchangeRateResponse?>,
    private val bankHolder: Ref.ObjectRef<ExchangeBankResponse?>
) : () -> Unit {

    override fun invoke() {
        if (!isActivityAlive(activity)) {
            return
        }
        val rate = rateHolder.element
        if (rate == null) {
            activity.showToast(R.string.default_network_error)
            activity.finish()
        } else {
            val bank = bankHolder.element
            if (bank == null) {
                activity.showToast(R.string.default_network_error)
                activity.finish()
            } else {
                // Both fields are set before showResults, which runs only when both values are
                // non-null.
                activity.exchangeRateResponse = rate
                activity.exchangeBankResponse = bank
                activity.showResults()
            }
        }
    }
}
