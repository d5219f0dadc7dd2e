/*
 * Binds one Section row, passes the activity's edit mode and the row's view type into the data
 * binding, and attaches click and long-press listeners. As a draggable holder it lets only unfixed
 * rows of type 2000 move, and it fades a drag overlay in and out around each drag. When a drag
 * ends it asks CalriToActivity to save the section order.
 */
package calrito

import android.view.View
import android.widget.RelativeLayout
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.DraggableHolder
import app.feed.ItemClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.CalriToActivity
import kr.alreto.app.item.Section

class SectionHolder(adapter: DiffListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_section), DraggableHolder {

    override fun getItemView(): View? =
        null

    override fun isMoveEnabled(): Boolean {
        val section = getItem() as Section

        // Fixed sections and every row of type 2001 can never be dragged.
        return !section.fixed && itemViewType == 2000
    }

    override fun setDragging(dragging: Boolean) {

        if (dragging) {
            itemView.findViewById<RelativeLayout>(R.id.container_drag).animate().alpha(1f).setDuration(150).start()
        } else {

            itemView.findViewById<RelativeLayout>(R.id.container_drag).animate().alpha(0f).setDuration(150).start()

            (itemContext as CalriToActivity).saveSectionOrder()
        }
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        val section = item as Section

        super.bindItem(section, position, payloads)

        // binding variables: 4 is the edit mode, 7 the view type
        binding?.setVariable(4, (itemContext as CalriToActivity).editMode)
        binding?.setVariable(7, itemViewType)

        itemView.setOnClickListener(
                ItemClickListener(this, section)
        )
        itemView.setOnLongClickListener(
                LongPressListener(this, section)
        )
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
