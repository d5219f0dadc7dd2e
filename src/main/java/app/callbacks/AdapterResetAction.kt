package app.callbacks

import adapter.holder.DiffListAdapter

/**
 * Inserts one item into each section from 0 to 5, in ascending order.
 */
object AdapterResetAction : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(section = 0)
        adapter.insertItem(section = 1)
        adapter.insertItem(section = 2)
        adapter.insertItem(section = 3)
        adapter.insertItem(section = 4)
        adapter.insertItem(section = 5)
    }
}
