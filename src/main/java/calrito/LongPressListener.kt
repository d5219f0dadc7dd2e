package calrito

import android.view.View
import adapter.holder.DraggableAdapter
import adapter.holder.ItemHolder
import app.settings.SettingViewHolder
import kotlin.jvm.internal.Ref.IntRef
import kr.alreto.app.activity.CalriToActivity
import kr.alreto.app.item.Section
import kr.alreto.app.item.Setting

/**
 * Long press on a row. Kind 0: a section row starts dragging, only in edit mode and only when it
 * may move. Kind 1: a long press on the settings version row starts its tap counter over.
 */
class LongPressListener private constructor(private val kind: Int, private val target: Any, private val holder: ItemHolder<*>) : View.OnLongClickListener {

    constructor(holder: SectionHolder, section: Section) : this(0, section, holder)
    constructor(state: IntRef, holder: SettingViewHolder) : this(1, state, holder)

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val sectionHolder = holder as SectionHolder
                if (!(sectionHolder.itemContext as CalriToActivity).editMode || !sectionHolder.isMoveEnabled()) return false
                @Suppress("UNCHECKED_CAST")
                (sectionHolder.adapter as DraggableAdapter).startDrag(sectionHolder as ItemHolder<Any>)
                return true
            }
            else -> {
                val setting = holder.adapter.getItem(holder.bindingAdapterPosition) as? Setting ?: return false
                if (setting.target != Setting.Target.VERSION) return false
                (target as IntRef).element = 0
                holder.adapter.notifyItemChanged(holder.bindingAdapterPosition)
                return true
            }
        }
    }
}
