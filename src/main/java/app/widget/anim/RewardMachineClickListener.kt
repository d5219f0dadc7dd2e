package app.widget.anim

import android.view.View
import kr.alreto.app.widget.RewardMachineView

/**
 * Clicks on the slot machine: kind 0 closes it, kind 1 pulls the lever, which runs enterListener
 * once and stops the button's bounce.
 */
class RewardMachineClickListener(private val view: RewardMachineView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.closeListener?.invoke()
            else -> {
                val listener = view.enterListener ?: return
                view.enterListener = null
                view.cancelAnimation()
                listener()
            }
        }
    }
}
