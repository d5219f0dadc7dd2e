/*
 * Fills a DiffListAdapter with four items of view types 1000, 2000, 3000 and 4000, in that order.
 * It keeps no state, so one shared instance serves every caller.
 */
package app.callbacks

import adapter.holder.DiffListAdapter

class PlaceholderLoader : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 2000)
        adapter.insertItem(viewType = 3000)
        adapter.insertItem(viewType = 4000)
    }

    companion object {
        val instance: PlaceholderLoader = PlaceholderLoader()
    }
}
