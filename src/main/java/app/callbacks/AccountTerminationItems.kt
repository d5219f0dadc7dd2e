package app.callbacks

import adapter.holder.DiffListAdapter

/**
 * Fills the withdrawal screen: header (1000), notice (2000) and the agree row (3000).
 */
object AccountTerminationItems : ((DiffListAdapter) -> Unit) {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 2000)
        adapter.insertItem(viewType = 3000)
    }
}
