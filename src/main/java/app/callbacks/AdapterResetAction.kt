/*
 * Fills a DiffListAdapter by inserting one item for each view type from 0 through 5, always in
 * ascending order.
 */
package app.callbacks

import adapter.holder.DiffListAdapter

object AdapterResetAction : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(viewType = 0)
        adapter.insertItem(viewType = 1)
        adapter.insertItem(viewType = 2)
        adapter.insertItem(viewType = 3)
        adapter.insertItem(viewType = 4)
        adapter.insertItem(viewType = 5)
    }
}
