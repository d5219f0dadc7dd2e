/*
 * Casts the holder's context to PrizeEnterActivity and opens its share popup when invoked.
 */
package app.point.prize

import kr.alreto.app.activity.PrizeEnterActivity

class EnterPrizeAction(val holder: PrizeDetailHolder) : () -> Unit {

    override fun invoke() {
        (holder.itemContext as PrizeEnterActivity).showSharePopup()
    }

} // class EnterPrizeAction
