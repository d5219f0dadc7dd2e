package app.callbacks

import adapter.holder.DiffListAdapter

/**
 * Adds one item for each of the view types 1000 to 5000, using the default position and content.
 */
object PlaceholderAdapterFiller : Function1<DiffListAdapter, Unit> {
    /**
     * The adapter is not cleared first, so any items it already holds are kept.
     */
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 2000)
        adapter.insertItem(viewType = 3000)
        adapter.insertItem(viewType = 4000)
        adapter.insertItem(viewType = 5000)
    }
}
