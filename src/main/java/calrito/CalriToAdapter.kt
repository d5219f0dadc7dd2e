/*
 * Turns integer view types into holders for a draggable list of section rows and two header rows.
 * Types 2000 and 2001 both become SectionHolder, INSTRUCTION_HEADER becomes a header whose text
 * follows the host activity's edit mode, and RECOMMENDED_HEADER becomes a sub-header with fixed
 * text; any other type throws. The headers and the section rows cast their context to
 * CalriToActivity, so the adapter only works inside that activity.
 */
package calrito

import adapter.holder.DraggableAdapter
import adapter.holder.ItemHolder
import app.binding.html.AppUtils
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R
import kr.alreto.app.activity.CalriToActivity
import kr.alreto.app.widget.font.DefaultTextView

class CalriToAdapter : DraggableAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        // Both section types share one holder class; SectionHolder checks its own view type to
        // decide whether a row may move.
        return when (viewType) {
            2000 -> SectionHolder(this)
            2001 -> SectionHolder(this)
            INSTRUCTION_HEADER -> object : ItemHolder<Any>(this, R.layout.holder_section_management_header) {

                override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
                    super.bindItem(item, position, payloads)

                    // editMode is read on every bind, so rebinding this row after edit mode
                    // changes swaps the message with an animation.
                    AppUtils.setTextAnimated(itemView.findViewById<DefaultTextView>(R.id.tv_header),
                            if ((itemContext as CalriToActivity).editMode) {
                                "채널의 순서를 바꾸거나,\n제거할 수 있어요"
                            } else {
                                "원하는 채널로 빠르게\n이동할 수 있어요"
                            }
                    )

                }
            }
            RECOMMENDED_HEADER -> object : ItemHolder<Any>(this, R.layout.holder_section_management_sub_header) {

                override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
                    super.bindItem(item, position, payloads)

                    AppUtils.setTextAnimated(itemView.findViewById<DefaultTextView>(R.id.tv_header),
                            "관심 있는 채널을 더 골라보세요"
                    )

                }
            }
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    companion object {
        const val INSTRUCTION_HEADER = 1000
        const val RECOMMENDED_HEADER = 1001
    }
}
