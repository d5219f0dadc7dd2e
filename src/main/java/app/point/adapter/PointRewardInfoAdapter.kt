/*
 * Builds holders by view type for the point reward info list. It reuses the point list's
 * separator, plain row and divider layouts and adds its own header and reward rows. Three codes
 * get anonymous subclasses whose bindItem runs the base binding first and then adjusts the row.
 * The accumulation guide row gets a TaggedClickListener on the whole item, the second header shows
 * tv_empty only at the last position, and each reward row sets its margins, title and description.
 */
package app.point.adapter

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.os.Build
import android.text.Html
import android.view.View
import app.callbacks.ViewTypeErrors
import app.callbacks.TaggedClickListener
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.response.PointRewardInfoResponse
import kr.alreto.app.widget.font.DefaultTextView

class PointRewardInfoAdapter : DiffListAdapter() {
    override fun createHolder(viewType: Int) = when (viewType) {
        5000 -> ItemHolder<Any>(this, R.layout.holder_point_list_separator)
        4000 -> BindingHolder<Any>(this, R.layout.holder_point_list)
        // AccumGuideHolder is subclassed in place so the click listener is attached again on every
        // bind, after the base binding has run.
        2010 -> object : AccumGuideHolder(this) {
            override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
                super.bindItem(item, position, payloads)

                itemView.setOnClickListener(TaggedClickListener(this))
            }
        }
        4001 -> ItemHolder<Any>(this, R.layout.holder_point_list_divider)
        1000 -> ItemHolder<Any>(this, R.layout.holder_point_reward_info_header)
        3000 -> object : ItemHolder<Any>(this, R.layout.holder_point_reward_info_header_2) {
            override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
                super.bindItem(item, position, payloads)

                // tv_empty shows only when position equals itemCount minus one; with itemCount 3
                // it is visible at position 2 and hidden at every other position.
                itemView.findViewById<DefaultTextView>(R.id.tv_empty).setVisible(position == itemCount - 1)
            }
        }
        2000 -> object : ItemHolder<Any>(this, R.layout.holder_point_reward_info) {
            @Suppress("DEPRECATION")
            override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
                val data = item as PointRewardInfoResponse.PointRewardInfo
                super.bindItem(data, position, payloads)

                // Margins depend on whether the previous row is of the same view type
                itemView.findViewById<View>(R.id.v_first_child_margin).setVisible(adapter.getItemViewType(position - 1) != itemViewType)
                // The two checks are complementary, so exactly one of the margin views is visible
                // per reward row: the first-child margin starts a run of reward rows and the
                // separator margin is used for each row that follows.
                itemView.findViewById<View>(R.id.v_separator_margin).setVisible(adapter.getItemViewType(position - 1) == itemViewType)

                var title = data.title
                var message: String? = data?.description
                // With no title, the description is promoted to the title and the message is
                // cleared, so the same text is not shown in both views.
                if (title.isNullOrEmpty()) {
                    title = data?.description
                    message = null
                }

                if (!title.isNullOrEmpty()) {
                    // The title is parsed as HTML, with FROM_HTML_MODE_LEGACY from API 24 (N) on
                    // and the one-argument form below it.
                    itemView.findViewById<DefaultTextView>(R.id.tv_title).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(title)
                }

                // tv_description is shown and filled only when a message remains; otherwise it is
                // hidden, which includes every row where the description became the title.
                if (!message.isNullOrEmpty()) {
                    itemView.findViewById<DefaultTextView>(R.id.tv_description).setVisible(true)
                    itemView.findViewById<DefaultTextView>(R.id.tv_description).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(message)
                } else {
                    itemView.findViewById<DefaultTextView>(R.id.tv_description).setVisible(false)
                }
            }
        }
        else -> throw ViewTypeErrors.nothingValueException(null)
    }
}
