/*
 * Sizes the poll image so it keeps the poll's height-to-width proportion across the screen width
 * minus the item's left padding; the item must be a Poll or the cast throws.
 */
package app.callbacks

import adapter.holder.BindingHolder
import app.util.getScreenWidth
import kotlinx.android.synthetic.main.holder_poll_detail.view.*
import kr.alreto.app.R
import kr.alreto.app.item.Poll

class PollDetailHolder(adapter: PollDetailAdapter) : BindingHolder<Any>(adapter, R.layout.holder_poll_detail) {

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        val poll = item as Poll
        super.bind(poll, position, payloads)

        val container = getScreenWidth(itemContext) - itemView.paddingLeft
        val ratio = poll.imageHeight / poll.imageWidth
        // toInt truncates, so a fractional height is rounded down to whole pixels.
        val computedHeight = (ratio * container).toInt()

        itemView.iv_image.layoutParams.height = computedHeight
    }
}
