package app.callbacks

import adapter.holder.ItemHolder

/** The search box row of the FAQ screen (FaqAdapter type 1010). */
abstract class FaqViewHolder(adapter: FaqAdapter, layoutRes: Int) : ItemHolder<Any>(adapter, layoutRes) {
    /** Shows the clear button only while the search field has text. */
    abstract fun updateClearButton()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
