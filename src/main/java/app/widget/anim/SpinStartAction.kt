/*
 * When invoked, ignores the delta and, half a second later on the main thread, reports isSuccess
 * to the machine view's finishListener if one is set.
 */
package app.widget.anim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.widget.RewardMachineView

internal class SpinStartAction(val machineView: RewardMachineView, val isSuccess:Boolean) : (Int) -> Unit{
    override fun invoke(deltaY: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            machineView.finishListener?.invoke(isSuccess)
        }
    }
}
