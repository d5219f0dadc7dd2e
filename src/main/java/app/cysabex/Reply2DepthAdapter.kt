/*
 * A list adapter that uses a PlaceholderHolder for every row, whatever the view type, inflated
 * from the poll reply second-depth layout.
 */
package app.cysabex

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R

class Reply2DepthAdapter : DiffListAdapter() {
    override fun createHolder(viewType: Int): ItemHolder<*> = PlaceholderHolder(this, R.layout.holder_poll_reply_2_depth)
}
