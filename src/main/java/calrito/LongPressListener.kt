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
 * may move. Kind 1: the settings version row's easter egg: a long press after quick taps (those
 * within the click throttle after the last handled one, which BlockClickListener 13 counts) opens
 * the developer rows.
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
                val position = holder.bindingAdapterPosition
                val setting = holder.adapter.getItem(position) as? Setting ?: return false
                if (setting.target != Setting.Target.VERSION || (target as IntRef).element < EASTER_EGG_TAPS) return false
                // Developer mode: the test-push rows BlockClickListener 13 handles, once, under the version.
                if ((holder.adapter.getItem(position + 1) as? Setting)?.target == Setting.Target.DEBUG) return true
                val rows = listOf("푸시 (기사)", "푸시 (경품)", "푸시 (프로필)").mapTo(ArrayList()) { Setting().apply { name = it; target = Setting.Target.DEBUG } }
                holder.adapter.insertItems(position + 1, rows)
                holder.adapter.notifyItemRangeInserted(position + 1, rows.size)
                return true
            }
        }
    }
}

/** Quick taps on the version row that a long press needs to open the developer rows. */
private const val EASTER_EGG_TAPS = 3
