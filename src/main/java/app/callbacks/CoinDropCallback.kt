/*
 * Callback that receives a running count and sets the coin drop view's animToGo flag to false once
 * the count reaches targetValue.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.widget.CoinDropView

class CoinDropCallback(
    val targetValue: Int,
    val activity: YoutubeViewActivity
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(added: Int) {
        // Only an exact match counts: a call with any other value leaves the flag unchanged.
        if (added == targetValue) {
            activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
        }
    }
}
