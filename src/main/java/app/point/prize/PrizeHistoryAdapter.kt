/*
 * Creates holders for the prize history list. Only view type 1000 is supported and maps to
 * PrizeHistoryHolder. Any other type throws the exception from
 * ViewTypeErrors.nothingValueException.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors

class PrizeHistoryAdapter(val callback:() -> Unit) : DiffListAdapter() {
    override fun createHolder(type: Int): ItemHolder<*> {
        return when (type) {
            1000 -> PrizeHistoryHolder(this)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
