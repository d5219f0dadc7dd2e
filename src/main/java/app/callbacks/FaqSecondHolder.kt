package app.callbacks

import adapter.holder.ItemHolder

/** The "ask us" row of the FAQ screen (FaqAdapter type 3000). */
open class FaqSecondHolder(adapter: FaqAdapter, layoutRes: Int) : ItemHolder<Any>(adapter, layoutRes) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
