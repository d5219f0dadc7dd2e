/*
 * Resets the list to exactly two rows: a type 1000 row followed by a type 2010 row.
 */
package app.callbacks

import adapter.holder.DiffListAdapter

object WeatherLoadStates : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 2010)
    }
}
