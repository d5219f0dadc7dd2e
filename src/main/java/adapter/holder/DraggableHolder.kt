/*
 * Contract a holder implements to take part in TouchCallback's dragging.
 */
package adapter.holder

import android.view.View

interface DraggableHolder {
    fun isMoveEnabled(): Boolean
    fun setDragging(state: Boolean)
    fun getItemView(): View?
}
