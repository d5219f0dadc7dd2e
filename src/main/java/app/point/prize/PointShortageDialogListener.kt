package app.point.prize

import kr.alreto.app.activity.PrizeEnterActivity

/**
 * Confirm button of the "포인트가 부족해요" dialog: entering with points stays unselected.
 */
class PointShortageDialogListener(private val holder: PrizeDetailHolder) : () -> Unit {
    override fun invoke() {
        (holder.itemContext as PrizeEnterActivity).isShareEnabled = false
        holder.updateSelectedStates()
    }
}
