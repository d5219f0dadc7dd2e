/*
 * Base RecyclerView holder that inflates its layout from the adapter's RecyclerView and resolves
 * its item through the adapter's getItemIndex mapping. bindItem forwards to bind, which ends by
 * calling the onPostBind hook. Helper properties derive neighbour view types, scroll offsets and a
 * scroll-progress ratio from the item's bounds within the list.
 */
package adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kotlin.math.abs

/**
 * Construction needs adapter.recyclerView already set, else the !! throws; the unchecked cast is
 * the one in getItem.
 */
@Suppress("UNCHECKED_CAST")
open class ItemHolder<ITEM>(@JvmField val adapter: DiffListAdapter, layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(adapter.recyclerView!!.context).inflate(layoutRes, adapter.recyclerView, false)) {

    open fun bindItem(item: ITEM, position: Int, payloads: MutableList<Any>) = bind(item, position, payloads)

    /**
     * Overrides must call super or onPostBind themselves, or the post-bind hook is skipped.
     */
    open fun bind(item: ITEM, position: Int, payloads: List<Any>) {
        onPostBind()
    }

    open fun onPostBind() = Unit

    /**
     * Falls back to DEFAULT_VALUE (0) without a layout manager or with unusable sizes. Plain list:
     * item start over free space, e.g. top 200, height 100, list 600 gives 200/500 = 0.4.
     * AdvancedRecyclerView: 0 when the motion coordinate lies inside the item, else the distance
     * from that ratio to motion over list size, e.g. motion 450 gives |0.4 - 0.75| = 0.35.
     */
    val scrollProgress: Float get() {
        val layoutManager = adapter.recyclerView?.layoutManager ?: return DEFAULT_VALUE.toFloat()
        var value = (if (adapter.recyclerView is AdvancedRecyclerView) {
            var scrollPosition = 0f
            when {
                layoutManager.canScrollHorizontally() -> {
                    scrollPosition = (adapter.recyclerView as AdvancedRecyclerView).motion[0]
                    Triple(itemView.left, itemView.right - itemView.left, adapter.recyclerView!!.width)
                }
                layoutManager.canScrollVertically() -> {
                    scrollPosition = (adapter.recyclerView as AdvancedRecyclerView).motion[1]
                    Triple(itemView.top, itemView.bottom - itemView.top, adapter.recyclerView!!.height)
                }
                else -> Triple(0, 0, 0)
            }.run {
                // Fail
                if (third <= 0 || second <= 0 || third == second || scrollPosition <= 0f) return@run null

                // The motion position lies within the item
                if (scrollPosition.toInt() in first..first + second) return@run 0f

                // Distance between the item's relative position and the relative motion position
                return@run abs(first.toFloat() / (third - second) - scrollPosition / third)
            }
        } else {
            when {
                layoutManager.canScrollHorizontally() -> Triple(itemView.left, itemView.right - itemView.left, adapter.recyclerView!!.width)
                layoutManager.canScrollVertically() -> Triple(itemView.top, itemView.bottom - itemView.top, adapter.recyclerView!!.height)
                else -> Triple(0, 0, 0)
            }.run {
                // Fail
                if (third <= 0 || second <= 0 || third == second) return@run null

                // Relative position of the item within the list
                return@run first.toFloat() / (third - second)
            }
        }) ?: DEFAULT_VALUE.toFloat()

        return value
    }

    val scrollOffsets: IntArray get() = (adapter.recyclerView as? AdvancedRecyclerView)?.scrolled ?: IntArray(10)

    /**
     * Yields the view type of the following position, not a position, or NO_POSITION at the last
     * item.
     */
    val nextPosition: Int get() =
        if (currentPosition < adapter.itemCount - 1) adapter.getItemViewType(currentPosition + 1) else RecyclerView.NO_POSITION

    val previousPosition: Int get() =
        if (currentPosition > 0) adapter.getItemViewType(currentPosition - 1) else RecyclerView.NO_POSITION

    val itemContext: Context get() = itemView.context

    val currentPosition: Int get() = adapter.getItemIndex(bindingAdapterPosition)

    fun getItem(): ITEM = adapter.items[currentPosition].second as ITEM

}

const val DEFAULT_VALUE = 0
