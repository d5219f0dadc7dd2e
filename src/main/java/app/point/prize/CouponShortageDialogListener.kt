package app.point.prize

import kr.alreto.app.activity.PrizeEnterActivity

/**
 * Confirm button of the "응모권이 부족해요" dialog: entering with coupons stays unselected.
 */
class CouponShortageDialogListener(private val holder: PrizeDetailHolder) : () -> Unit {
    override fun invoke() {
        (holder.itemContext as PrizeEnterActivity).isRequested = false
        holder.updateSelectedStates()
    }
}
