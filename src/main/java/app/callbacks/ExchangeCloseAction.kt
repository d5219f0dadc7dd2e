/*
 * Closes the exchange screen by finishing its activity when invoked.
 */
package app.callbacks

import kr.alreto.app.activity.ExchangeActivity

class ExchangeCloseAction(private val activity: ExchangeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
