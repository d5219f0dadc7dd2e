package adapter.holder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Set on a draggable holder's handle view: pressing the handle starts the drag at once, when the
 * holder allows moving.
 */
class DragStartTouchListener(
    private val holder: ItemHolder<Any>,
    private val adapter: DraggableAdapter
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_DOWN && (holder as? DraggableHolder)?.isMoveEnabled() == true) {
            adapter.startDrag(holder)
        }
        return false
    }
}
