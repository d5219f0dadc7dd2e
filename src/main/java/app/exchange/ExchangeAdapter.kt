/*
 * Maps view type 1000 to a MixedHolder, 2000 to an ExchangeEnterHolder and 3000 to a plain
 * notice-layout holder. Any other view type throws the exception from ViewTypeErrors.
 */
package app.exchange

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import app.block.MixedHolder
import kr.alreto.app.R

class ExchangeAdapter : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> MixedHolder(this, 1)
            2000 -> ExchangeEnterHolder(this)
            3000 -> ItemHolder<Any>(this, R.layout.holder_exchange_notice)

            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
