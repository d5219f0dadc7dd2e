/*
 * Starts ExchangeActivity from the holder's context when invoked as a no-argument callback.
 */
package app.point.prize

import android.content.Intent
import kr.alreto.app.activity.ExchangeActivity

class OpenExchangeAction(val holder: PointChargeHolder) : () -> Unit {

    override fun invoke() {
        holder.itemContext.startActivity(Intent(holder.itemContext, ExchangeActivity::class.java))
    }

} // class OpenExchangeAction
