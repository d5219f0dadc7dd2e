package app.callbacks

import adapter.holder.ItemHolder
import kotlinx.android.synthetic.main.holder_poll_reply_separator.view.*
import kr.alreto.app.R
import app.util.ViewUtils

class CysaBexSeparatorHolder(adapter: PollDetailAdapter) : ItemHolder<Any>(adapter, R.layout.holder_poll_reply_separator) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // All three views get false, including container_more, which CysaBexMoreHolder passes
        // true on the same layout.
        ViewUtils.setVisible(itemView.v_more_margin, false)
        ViewUtils.setVisible(itemView.v_more_divider, false)
        ViewUtils.setVisible(itemView.container_more, false)
    }
}
