/*
 * Finishes the exchange activity when invoked, the same as the close action.
 */
package app.callbacks

import kr.alreto.app.activity.ExchangeActivity

class ExchangeFinishAction(private val activity: ExchangeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
