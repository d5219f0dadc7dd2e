/*
 * Progress-tick callback that stops the coin drop animation when the timer reaches the given
 * target progress.
 */
package kr.alreto.app.activity

import kr.alreto.app.R
import kr.alreto.app.widget.CoinDropView

class CoinDropHider(private val offset: Int, private val activity: ArticleViewActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (progress == offset) {
            activity.findViewById<CoinDropView>(R.id.coin_drop_view).animToGo = false
        }
    }
}
