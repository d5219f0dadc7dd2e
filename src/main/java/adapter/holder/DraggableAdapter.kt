/*
 * Adds drag-to-reorder and swipe-to-remove to a DiffListAdapter through an ItemTouchHelper driven
 * by TouchCallback. Each attach rebinds the helper to the new RecyclerView. Each bind gives
 * draggable holders a DragStartTouchListener that can call startDrag, which passes the holder to
 * the helper and marks it as dragging.
 */
package adapter.holder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

abstract class DraggableAdapter : DiffListAdapter() {

    /**
     * Highest adapter position a drag may drop onto; TouchCallback sets it to itemCount - 1 on a
     * move while it is 0 or less.
     */
    var maxIndex = 0
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Each attach builds a new helper bound to recyclerView.
     */
    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        // Detaches the previous helper so it stops handling touches on the old RecyclerView before
        // the new one is bound.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(TouchCallback(this)).apply {
            attachToRecyclerView(recyclerView)
        }
    }

    fun startDrag(holder: ItemHolder<Any>) {
        itemTouchHelper?.startDrag(holder)
        holder.bindingAdapterPosition
        (holder as? DraggableHolder)?.setDragging(true)
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
        (holder as? DraggableHolder)?.getItemView()?.setOnTouchListener(
            DragStartTouchListener(
                holder,
                this
            )
        )
    }

}
