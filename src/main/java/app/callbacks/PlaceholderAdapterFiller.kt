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
        adapter.insertItem(type = 1000)
        adapter.insertItem(type = 2000)
        adapter.insertItem(type = 3000)
        adapter.insertItem(type = 4000)
        adapter.insertItem(type = 5000)
    }
}
