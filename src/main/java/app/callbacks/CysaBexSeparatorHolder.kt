package app.callbacks

import adapter.holder.ItemHolder
import kotlinx.android.synthetic.main.holder_poll_reply_separator.view.*
import kr.alreto.app.R
import x7.s_2

class CysaBexSeparatorHolder(adapter: PollDetailAdapter) : ItemHolder<Any>(adapter, R.layout.holder_poll_reply_separator) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // All three views get false, including container_more, which CysaBexMoreHolder passes
        // true on the same layout.
        s_2.n(itemView.v_more_margin, false)
        s_2.n(itemView.v_more_divider, false)
        s_2.n(itemView.container_more, false)
    }
}
