package kr.alreto.app.feed

import android.view.View
import app.block.MixedHolder
import kr.alreto.app.item.KeywordDetail

/**
 * The sub-keyword toggle of a keyword-detail row: mode 0 expands the list, mode 1 collapses it,
 * then the row is bound again to show the new state.
 */
class SubKeywordToggleListener(private val item: KeywordDetail, private val holder: MixedHolder, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.subKeywordExpended = mode == 0
        val position = holder.bindingAdapterPosition
        if (position != -1) {
            holder.adapter.notifyItemChanged(position)
        }
    }
}
