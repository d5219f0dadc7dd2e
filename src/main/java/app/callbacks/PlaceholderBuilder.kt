package app.callbacks

import adapter.holder.DiffListAdapter

/**
 * Fills an adapter with six placeholder rows, types 1000 to 6000 in order. It adds no data and
 * does not clear existing rows.
 */
object PlaceholderBuilder : ((DiffListAdapter) -> Unit) {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 2000)
        adapter.insertItem(viewType = 3000)
        adapter.insertItem(viewType = 4000)
        adapter.insertItem(viewType = 5000)
        adapter.insertItem(viewType = 6000)
    }
}
