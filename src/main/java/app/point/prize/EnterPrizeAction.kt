package app.point.prize

import kr.alreto.app.activity.PrizeEnterActivity

class EnterPrizeAction(val holder: PrizeDetailHolder) : () -> Unit {

    override fun invoke() {
        // itemContext must be a PrizeEnterActivity, or the cast throws.
        PrizeEnterActivity.start(holder.itemContext as PrizeEnterActivity, null, null, 3)
    }

} // class EnterPrizeAction
