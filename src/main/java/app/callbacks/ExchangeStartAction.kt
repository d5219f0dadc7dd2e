/*
 * Runs ExchangeAsyncTask only if loadingFlag was false, setting it true atomically so repeated
 * calls start nothing more.
 */
package app.callbacks

import kr.alreto.app.activity.ExchangeActivity

class ExchangeStartAction(private val activity: ExchangeActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.loadingFlag.getAndSet(true)) {
            ExchangeAsyncTask(activity).execute()
        }
    }
}
