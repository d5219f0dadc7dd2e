package app.callbacks

import adapter.holder.ItemHolder

/** The "ask us" row of the FAQ search results (FaqSearchAdapter.ViewType.FAQ_EMPTY). */
open class FaqSearchHolder(adapter: FaqSearchAdapter, layoutRes: Int) : ItemHolder<Any>(adapter, layoutRes) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
