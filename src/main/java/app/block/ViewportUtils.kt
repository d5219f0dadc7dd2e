package app.block

import adapter.holder.DiffListAdapter

/**
 * The horizontal padding of the list an adapter is attached to. Rows that run edge to edge take
 * these as negative side margins. A detached adapter counts as 0.
 */
object ViewportUtils {
    @JvmStatic
    fun leftMargin(adapter: DiffListAdapter): Int = adapter.getAttachedRecyclerView()?.paddingLeft ?: 0

    @JvmStatic
    fun rightMargin(adapter: DiffListAdapter): Int = adapter.getAttachedRecyclerView()?.paddingRight ?: 0

    /** The measured width of the list, padding included. */
    @JvmStatic
    fun width(adapter: DiffListAdapter): Int = adapter.getAttachedRecyclerView()?.measuredWidth ?: 0
}
