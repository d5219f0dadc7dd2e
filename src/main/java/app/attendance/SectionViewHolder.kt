/*
 * Holds a section row whose mode picks both its layout and its binding. Mode 1 uses the block
 * section layout and moves its title by the first scroll offset after binding. Any other mode uses
 * the alarm layout.
 */
package app.attendance

import android.widget.LinearLayout
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.callbacks.ActionClickListener
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView

internal open class SectionViewHolder(
    adapter: DiffListAdapter,
    val mode: Int
) : BindingHolder<Any>(adapter, defaultLayout(mode)) {

    private fun setAlarmClick(title: String) = with(itemView) {
        findViewById<LinearLayout>(R.id.container_alarm)
            .setOnClickListener(ActionClickListener(this@SectionViewHolder, title))
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        if (mode == SECTION_MODE_TEXT) {
            (item as String).let {
                super.bind(it, position, payloads)
                setAlarmClick(it)
            }
        } else {
            super.bind(item, position, payloads)
        }
    }

    override fun onPostBind() {
        if (mode == SECTION_MODE_TOGGLE) {
            // A first offset of 12 gives a translationY of 12.0 pixels.
            itemView.findViewById<DefaultTextView>(R.id.tv_block_title).translationY =
                scrollOffsets[0] * 1.0F
        }
    }

    companion object {
        private const val SECTION_MODE_TEXT = 0
        private const val SECTION_MODE_TOGGLE = 1
        const val DEFAULT_VIEW_TYPE = 0

        private fun defaultLayout(viewType: Int): Int =
            if (viewType == SECTION_MODE_TOGGLE) R.layout.holder_block_section
            else R.layout.holder_attendance_alarm
    }
}
