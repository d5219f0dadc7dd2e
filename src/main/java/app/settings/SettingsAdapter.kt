/*
 * The settings list adapter picks a holder class by view type and keeps a click timestamp for a
 * 500 ms debounce.
 */
package app.settings

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.KeywordDetailHolder
import app.block.MixedHolder
import app.point.PointRankHolder
import kr.alreto.app.pager.fragment.SettingsFragment

class SettingsAdapter(val fragment: SettingsFragment) : DiffListAdapter() {

    var lastClickTime: Long = 0L

    fun isClickThrottled(): Boolean {
        // True when no click has been recorded yet or the last one is more than 500 ms old; for
        // example, last 10,000 and now 10,400 gives false.
        return lastClickTime == 0L || lastClickTime < System.currentTimeMillis() - 500L
    }

    fun markClick() {
        lastClickTime = System.currentTimeMillis()
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> KeywordDetailHolder(this, 7)
            1001 -> PointRankHolder(this, 1)
            2000 -> MixedHolder(this, 6)
            else -> SettingViewHolder(this)
        }
    }
}
