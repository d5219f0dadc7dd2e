/*
 * Builds the rows of a reply list by view type: a headline with sort filters, a headline for the
 * user's own replies, a placeholder, an empty state and a separator with its extra parts hidden.
 * The main headline reads the activity's poll detail and sort order. Its filter and my-reply views
 * send clicks to CysaBexClickListener with codes 0 and 1. Binding a row near the end asks the
 * activity to load more replies in the current sort order, unless only the user's replies are
 * shown or the end has been reached.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.View
import android.widget.LinearLayout
import app.cysabex.PlaceholderHolder
import app.util.getStatusBarHeight
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.widget.font.DefaultTextView

class ReplyListAdapter(private val activity: CysaBexListActivity) : DiffListAdapter() {
    class ReplyHeaderHolder(private val activity: CysaBexListActivity, adapter: ReplyListAdapter) : ItemHolder<Any?>(adapter, R.layout.holder_poll_reply_list_headline) {
        init {
            // Under a translucent status bar, the top padding grows by the status bar height so
            // the headline is not drawn beneath it.
            if(isTranslucentStatusBar(itemContext)) {
                itemView.setPadding(itemView.paddingLeft, itemView.paddingTop + getStatusBarHeight(activity), itemView.paddingRight, itemView.paddingBottom)
            }
        }

        override fun bindItem(item: Any?, position: Int, payloads: MutableList<Any>) {
            super.bindItem(item, position, payloads)
            var text = "투표 이유를 댓글로\n남겨주세요"
            var showFilter = false

            // runCatching absorbs a null detail, a null count or a count that fails to convert.
            // Any of these leaves the default prompt and hidden filters.
            runCatching {
                if(activity.pollDetail!!.replyCount!!.toInt() > 0) {
                    showFilter = true
                    runCatching {
                        // For example, replyCountText "12" gives "12개의 댓글이" and "작성되었어요" on two
                        // lines.
                        text = activity.pollDetail?.replyCountText + "개의 댓글이\n작성되었어요"
                    }
                }
            }

            // filters are shown only if at least 1 reply exists
            itemView.findViewById<DefaultTextView>(R.id.tv_reply_headline).text = text
            itemView.findViewById<LinearLayout>(R.id.container_reply_filter).setVisible(showFilter)

            // apply filter checked states
            if(showFilter) {
                val childCount = itemView.findViewById<LinearLayout>(R.id.container_reply_filter).childCount
                if (childCount > 0) {
                    for (index in 0 until childCount) {
                        val view = itemView.findViewById<LinearLayout>(R.id.container_reply_filter).getChildAt(index)
                        // A child is selected only when its filter type equals activity.sortOrder;
                        // any child getFilterType does not recognise counts as like.
                        view.isSelected = (activity.sortOrder == getFilterType(view))
                        view.setOnClickListener(CysaBexClickListener(activity, this, 0))
                    }
                }
            }

            // 我的回复
            itemView.findViewById<LinearLayout>(R.id.container_my_reply).setOnClickListener(
                CysaBexClickListener(activity, this, 1))
        }

        /**
         * Matches the view by identity against the three filter containers. Any other view falls
         * back to "like".
         */
        fun getFilterType(view: View): String {
            return when(view) {
                itemView.findViewById<LinearLayout?>(R.id.container_like) -> "like"
                itemView.findViewById<LinearLayout?>(R.id.container_recent) -> "recent"
                itemView.findViewById<LinearLayout?>(R.id.container_past) -> "past"
                else -> "like"
            }
        }
    }

    /**
     * Any view type other than the five listed throws.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> = when(viewType) {
        5000 -> ReplyHeaderHolder(activity, this)
        5001 -> MyReplyHeaderHolder(activity, this)
        5010 -> PlaceholderHolder(this)
        5020 -> ItemHolder<Any?>(this, R.layout.holder_poll_reply_list_empty)
        5030 -> object : ItemHolder<Any?>(this, R.layout.holder_poll_reply_separator) {
            // hide separator parts
            override fun bindItem(item: Any?, position: Int, payloads: MutableList<Any>) {
                super.bindItem(item, position, payloads)

                // hide the margin, the divider and the "more" container
                itemView.findViewById<View>(R.id.v_more_margin).setVisible(false)
                itemView.findViewById<View>(R.id.v_more_divider).setVisible(false)
                itemView.findViewById<LinearLayout>(R.id.container_more).setVisible(false)
            }
        }
        else -> throw ViewTypeErrors.nothingValueException(null)
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored; every bind goes through the full two-argument bind.
        onBindViewHolder(holder, position)

        // load more replies five items before the end
        if(!activity.myRepliesOnly && position == (itemCount - 5) && !activity.reachedEnd) {
            // Paging fires only when position equals itemCount - 5 exactly, for example position
            // 35 of 40 items. With fewer than five items that position is negative and never
            // matches.
            activity.loadReplies(activity.sortOrder)
        }
    }

    /**
     * Headline for the user's own replies; it has no binding logic beyond the base holder.
     */
    class MyReplyHeaderHolder(activity: CysaBexListActivity, adapter: ReplyListAdapter) : ItemHolder<Any?>(adapter, R.layout.holder_poll_reply_list_headline_my) {
        init {
            // Applies the same status bar padding as the main headline.
            if(isTranslucentStatusBar(itemContext)) {
                itemView.setPadding(itemView.paddingLeft, itemView.paddingTop + getStatusBarHeight(activity), itemView.paddingRight, itemView.paddingBottom)
            }
        }
    }
}
