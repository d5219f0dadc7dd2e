/*
 * Binds the "more" row that follows a reply. It shares its layout with CysaBexSeparatorHolder. The
 * more container always gets an ActionClickListener, while the margin and divider depend on the
 * item just before this position in the adapter.
 */
package app.callbacks

import adapter.holder.ItemHolder
import kotlinx.android.synthetic.main.holder_poll_reply_separator.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Reply
import app.util.ViewUtils

class CysaBexMoreHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) : ItemHolder<Any>(adapter, R.layout.holder_poll_reply_separator) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // Passed true on every bind here; CysaBexSeparatorHolder binds the same layout and
        // passes false.
        ViewUtils.setVisible(itemView.container_more, true)
        itemView.container_more.setOnClickListener(ActionClickListener(this, activity))

        val prevItem = adapter.getItem(position - 1)

        if (prevItem is Reply) {
            val comments = prevItem.reply2DepthList
            // Elvis binds tighter than the comparison, so this is true when the previous reply has
            // at least one nested reply. With two nested replies the margin and divider are
            // hidden; with none or a null list they are shown.
            val isEmptyComment = comments?.size ?: 0 > 0
            ViewUtils.setVisible(itemView.v_more_margin, isEmptyComment.not())
            ViewUtils.setVisible(itemView.v_more_divider, isEmptyComment.not())
        } else {
            ViewUtils.setVisible(itemView.v_more_margin, true)
            ViewUtils.setVisible(itemView.v_more_divider, true)
        }
    }
}
