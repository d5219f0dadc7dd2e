package app.callbacks

import kr.alreto.app.activity.PrizeEnterActivity

/**
 * Opens the share popup with the given callback, and passes FinishAction so that the popup can
 * close this screen.
 */
class PrizeEnterAction(private val activity: PrizeEnterActivity,
                       private val callback: () -> Unit): (() -> Unit)
{
    override fun invoke() {
        activity.showSharePopup(callback, FinishAction(activity))
    }
}
