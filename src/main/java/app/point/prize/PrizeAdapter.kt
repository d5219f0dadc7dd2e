/*
 * Maps view types to holders for the prize entry list: 1000 gives the detail holder, 2000 the form
 * and 3000 a plain notice layout. Any other type throws.
 */
package app.point.prize

import app.callbacks.ViewTypeErrors
import kr.alreto.app.R
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

class PrizeAdapter : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> PrizeDetailHolder(this)
            2000 -> PrizeFormHolder(this)
            3000 -> ItemHolder<Any>(this, R.layout.holder_prize_enter_notice)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

} // class PrizeAdapter
