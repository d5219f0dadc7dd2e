/*
 * Closes the prize entry screen when invoked, for use as a callback.
 */
package app.callbacks

import kr.alreto.app.activity.PrizeEnterActivity

class FinishAction(private val activity: PrizeEnterActivity) : (() -> Unit) {
    override fun invoke() {
        activity.finish()
    }
}
