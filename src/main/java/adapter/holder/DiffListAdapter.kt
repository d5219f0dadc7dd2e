package adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Base RecyclerView adapter that keeps its models together with their view types and
 * applies [DiffUtil] updates when they change.
 */
abstract class DiffListAdapter: RecyclerView.Adapter<ItemHolder<Any>>() {

    var recyclerView: RecyclerView? = null

    /**
     * A list of models to be represented with each [ItemHolder].
     */
    @JvmField var items = ArrayList<Pair<Int, Any>>()

    /**
     * A list of attached [ItemHolder] views.
     */
    val holders = ArrayList<ItemHolder<*>>()

    /**
     * Update [items] using [block] and dispatch the changes against the old [items] list.
     * If the old list was empty the whole data set is reported as changed, otherwise a
     * [DiffUtil] diff is calculated. A [LoopingAdapter] is then scrolled to its start position.
     *
     * @param animate whether the diff detects moved items.
     * @param block the block function used to update the [items] list.
     * @return this diff list adapter
     */
    fun update(animate: Boolean = true, block: (DiffListAdapter) -> Unit): DiffListAdapter {
        // The copy is taken before block runs because block changes items in place; keeping only a
        // reference would diff the new list against itself.
        val oldList = ArrayList(items)

        block.invoke(this)

        // An empty old list has nothing on screen to animate, so a full rebind replaces the diff.
        if (oldList.size == 0) {
            notifyDataSetChanged()
        } else {
            // animate is passed as DiffUtil's detectMoves flag, so false reports moves as removals
            // and insertions.
            DiffUtil.calculateDiff(FieldDiffCallback(oldList, items), animate)
                .dispatchUpdatesTo(this)
        }
        // Only linear and staggered grid layout managers are scrolled; any other manager, or no
        // attached view, skips the scroll.
        if (this is LoopingAdapter) {
            when (val layoutManager = getAttachedRecyclerView()?.layoutManager) {
                is LinearLayoutManager -> layoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
                is StaggeredGridLayoutManager -> layoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
            }
        }
        return this
    }

    /**
     * Creates the [ItemHolder] for the [viewType] using [createHolder].
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder<Any> {
        // Unchecked cast: binding relies on the holder made for a view type accepting the model
        // stored with that type.
        return createHolder(viewType) as ItemHolder<Any>
    }

    /**
     * Method use to create [ItemHolder] for the [onCreateViewHolder] override.
     */
    abstract fun createHolder(viewType: Int): ItemHolder<*>

    /**
     * Binds the item at [position] and its index to the [holder] with the given [payloads].
     */
    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        // Item and index both go through getItemIndex, so a remapped position binds the model at
        // its mapped index.
        holder.bindItem(getItem(position), getItemIndex(position), payloads)
    }

    /**
     * Binds the item at [position] and its index to the [holder] without payloads.
     */
    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int) {
        // An empty payload list means a full bind.
        holder.bindItem(getItem(position), getItemIndex(position), ArrayList<Any>(0))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attachRecyclerView(recyclerView)
    }

    /**
     * Stores the [recyclerView] and scrolls a [LoopingAdapter] to its start position.
     */
    open fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        when(this) {
            is LoopingAdapter ->  (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
                 it.scrollToPositionWithOffset(getStartPosition(), 0)
            }
        }
    }

    /**
     * Get the [RecyclerView] this adapter is attached to, if any.
     */
    open fun getAttachedRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Passing null clears the stored view; the LoopingAdapter scroll then does nothing.
        attachRecyclerView(null)
    }

    /**
     * Get the view type stored with the item at the [position].
     *
     * @param position the index of the item to get its type.
     */
    override fun getItemViewType(position: Int): Int {
        // The type is the viewType given to insertItem for this entry, looked up through the same index
        // mapping as the model.
        return items[getItemIndex(position)].first
    }

    /** The view type at [position], or -1 when [position] is outside the list. */
    fun itemTypeAt(position: Int): Int = if (position in 0 until itemCount) getItemViewType(position) else -1

    /**
     * Click/request throttle shared by the list adapters. 0 means no request has been marked yet,
     * which isRequestAllowed treats as allowed.
     */
    var lastRequestTime = 0L

    // Allows a new request only after 500 ms have passed since the last one
    fun isRequestAllowed(): Boolean = lastRequestTime == 0L || lastRequestTime < System.currentTimeMillis() - (500)

    fun markRequestTime() {
        lastRequestTime = System.currentTimeMillis()
    }

    /**
     * Add the [holder] to the list of [holders] once its view is attached.
     */
    override fun onViewAttachedToWindow(holder: ItemHolder<Any>) {
        // The guard keeps each holder in the list at most once.
        if (!holders.contains(holder)) holders.add(holder)
    }

    /**
     * Remove the [holder] from the list of [holders]
     */
    override fun onViewDetachedFromWindow(holder: ItemHolder<Any>) {
        removeHolder(holder)
    }

    /**
     * Remove the [holder] from the list of [holders]. Overrides should call super.
     */
    open fun removeHolder(holder: ItemHolder<Any>) {
        holders.remove(holder)
    }

    /**
     * Empty the [items] list.
     */
    open fun clear() {
        items.clear()
    }

    /**
     * Insert the [item] at the [position] of the [items] list, or a new placeholder object
     * if [item] is null.
     *
     * The [viewType] property is used when getting the items for [onCreateViewHolder] to determine which view
     * holder to inflate.
     */
    open fun insertItem(position: Int = items.size, item: Any? = null, viewType: Int = 0) {
        // Each null item becomes a new Any instance that equals only itself. Position must be
        // within 0..items.size or ArrayList throws.
        items.add(position, Pair(viewType, item?: Any()))
    }

    /**
     * Remove the first entry of the [items] list whose object equals the passed [item].
     * Returns whether an entry was removed.
     */
    fun removeItem(item: Any): Boolean {
        val pair = items.firstOrNull {
            // Matches by equals, and only the first match is removed.
            it.second == item
        }
        return if(pair != null) {
            items.remove(pair)
        } else  false
    }

    /**
     * Remove the entry at the [position] index of the [items] list if the index is in bounds.
     * Returns whether it was in bounds.
     */
    fun removeItemAt(position: Int): Boolean {
        // Out-of-range positions return false instead of throwing.
        val isInBounds = position > -1 && position < items.size
        if(isInBounds) items.removeAt(position)
        return isInBounds
    }

    /**
     * Insert a list of items at an optional [position]. This is like [insertItem] except it loops
     * over a whole array of items. If the [position] is set to zero the list is inserted at the
     * top of the list of [items]. The [viewType] is equal to all items passed to the [items].
     */
    fun insertItems(position: Int = this.items.size, items: ArrayList<*>?, viewType: Int = 0) {
        // Element i goes to position + i, so position 3 with three items fills 3, 4 and 5. A null
        // list inserts nothing. The items parameter shadows the property, but insertItem still
        // writes to the adapter's list.
        items?.forEachIndexed { index, l ->
            insertItem(index + position, l, viewType)
        }
    }

    /**
     * Check if there is an object [item] within the [items] list.
     */
    fun containsItem(item: Any): Boolean {
        return items.any {
            it.second == item
        }
    }

    /**
     * Get the item of the object instance at the [position] index
     */
    fun getItem(position: Int): Any {
        return items[getItemIndex(position)].second
    }

    /**
     * Get the index in the [items] list for the adapter [position]. Overriding this is optional
     * and allows positions to be mapped to other indexes within the range of [items].
     */
    open fun getItemIndex(position: Int): Int {
        // Overrides must map every position below getItemCount to a valid index of items, or
        // getItem and getItemViewType throw.
        return position
    }

    /**
     * Get the count of [items] in this adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
