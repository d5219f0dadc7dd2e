/*
 * ItemTouchHelper callback for DraggableAdapter. It sets the allowed drag and swipe directions,
 * reorders adapter.items when a dragged holder passes another movable one, and removes swiped
 * items. It also marks each DraggableHolder as dragging when selected and clears that in
 * clearView. Only holders whose isMoveEnabled is true can be moved or dropped onto.
 */
package adapter.holder

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlin.math.abs

class TouchCallback(val adapter: DraggableAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grids drag in all four directions with no swipe; linear lists drag vertically and swipe
        // sideways, with the swipe flag also set explicitly for ACTION_STATE_SWIPE.
        val isGrid = recyclerView.layoutManager is GridLayoutManager
        return if (isGrid) {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            )
        } else {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.START or ItemTouchHelper.END
            ) or makeFlag(
                ItemTouchHelper.ACTION_STATE_SWIPE,
                ItemTouchHelper.END or ItemTouchHelper.START
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        var hasChanged = false

        // Ignore targets without a valid position
        val nonValidPos = target.bindingAdapterPosition < 0
        val posWentIntoHeader = if (nonValidPos) {
            false
        } else {
            // maxIndex is filled lazily from itemCount; targets beyond it are refused as out of
            // range.
            if (adapter.maxIndex <= 0) {
                adapter.maxIndex = adapter.itemCount - 1
            }
            adapter.maxIndex < target.bindingAdapterPosition
        }

        if (!nonValidPos && !posWentIntoHeader) {
            if (viewHolder is DraggableHolder && viewHolder.isMoveEnabled() && target is DraggableHolder && target.isMoveEnabled()) {

                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                if (fromPosition != toPosition) {
                    hasChanged = true
                    val diff = abs(fromPosition - toPosition)
                    // Swapping one neighbour at a time shifts every item in between, matching
                    // notifyItemMoved; moving 1 to 4 swaps (1,2), (2,3), (3,4), so that item ends
                    // at 4 and the others move back one.
                    val step = if (fromPosition > toPosition) -1 else 1

                    var currentPosition = fromPosition
                    if (diff > 0) {
                        for (i in 0 until diff) {
                            Collections.swap(adapter.items, currentPosition, currentPosition + step)
                            currentPosition += step
                        }
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
            }
        }
        // True tells ItemTouchHelper the move was applied.
        return hasChanged
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Removes the swiped item at its adapter position and reports one item removed there.
        val position = viewHolder.bindingAdapterPosition
        if (adapter.itemCount > position) {
            adapter.items.removeAt(position)
        }
        adapter.notifyItemRangeRemoved(position, 1)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return if (target is DraggableHolder) target.isMoveEnabled() else false
    }

    /**
     * Only the start of a drag or swipe is handled here; clearView, run when the interaction ends,
     * resets the dragging state.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? DraggableHolder)?.setDragging(true)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DraggableHolder)?.setDragging(false)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Swipes just move the view horizontally by dX; drags use the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

}
