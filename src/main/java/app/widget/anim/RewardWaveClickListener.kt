package app.widget.anim

import android.view.View
import kr.alreto.app.widget.RewardWaveView

/**
 * Clicks on the lose overlay: kind 0 closes it, kind 1 tries again.
 */
class RewardWaveClickListener(private val view: RewardWaveView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.closeListener?.invoke()
            else -> view.retryListener?.invoke()
        }
    }
}
