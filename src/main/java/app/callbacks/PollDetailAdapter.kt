package app.callbacks

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.cysabex.PlaceholderHolder
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.PollOption

/**
 * The poll detail list: poll, type, options, share, statistics, replies and voters.
 */
class PollDetailAdapter(private val activity: PollDetailActivity) : DiffListAdapter() {

    companion object {
        const val TYPE_DETAIL = 1000
        const val TYPE_RELATED_TEXT = 1001
        const val TYPE_RELATED_THUMB = 1002
        const val TYPE_POLL_TYPE = 1010
        const val TYPE_OPTION = 1020
        const val TYPE_SHARE = 1030
        const val TYPE_STATISTICS = 1040
        const val TYPE_REPLY_HEADLINE = 5000
        const val TYPE_REPLY = 5010
        const val TYPE_REPLY_EMPTY = 5020
        const val TYPE_REPLY_SEPARATOR = 5030
        const val TYPE_REPLY_MORE = 5040
        const val TYPE_VOTE_HEADLINE = 6000
        const val TYPE_VOTE_FOOTER = 6010
        const val TYPE_VOTE = 6020
    }

    /** Last share click, for the 500 ms throttle in PollDetailClickListener. */
    @JvmField
    var lastClickTime: Long = 0L

    /** Last share-task click, throttled apart from the share click. */
    @JvmField
    var lastTaskClickTime: Long = 0L

    /** Related articles already reported as shown on this screen. */
    val shownArticles = HashSet<Any>()

    /**
     * Redraws the row that holds [item].
     */
    fun refresh(item: Any?) {
        val index = items.indexOfFirst { it.second == item }
        if (index > -1) notifyItemChanged(index) else notifyDataSetChanged()
    }

    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        TYPE_DETAIL -> PollDetailHolder(this)
        TYPE_RELATED_TEXT -> PollRelatedHolder(activity, this, R.layout.holder_poll_detail_article_text)
        TYPE_RELATED_THUMB -> ArticleListHost(activity, this, R.layout.holder_poll_detail_article_thumb)
        TYPE_POLL_TYPE -> PollTypeHolder(activity, this)
        TYPE_OPTION -> PollItemHolder(activity, this)
        TYPE_SHARE -> PollShareHolder(activity, this)
        TYPE_STATISTICS -> PollStatisticsHolder(activity, this)
        TYPE_REPLY_HEADLINE -> CysaBexHeadlineHolder(activity, this)
        TYPE_REPLY -> PlaceholderHolder(this)
        TYPE_REPLY_EMPTY -> ItemHolder<Any>(this, R.layout.holder_poll_reply_list_empty)
        TYPE_REPLY_SEPARATOR -> CysaBexSeparatorHolder(this)
        TYPE_REPLY_MORE -> CysaBexMoreHolder(activity, this)
        TYPE_VOTE_HEADLINE -> PollVoteHeadlineHolder(activity, this)
        TYPE_VOTE_FOOTER -> ItemHolder<Any>(this, R.layout.holder_poll_separator)
        else -> PollVoteItemHolder(activity, this)
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // The next page of voters is asked for when the last row is bound.
        if (position == itemCount - 1 && getItemViewType(position) == TYPE_VOTE_FOOTER) {
            activity.loadMoreVotes()
        }
    }

    /**
     * One poll option; a click toggles its pick (single choice unless the poll allows several).
     */
    class PollItemHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) :
        BindingHolder<Any>(adapter, R.layout.holder_poll_detail_option) {

        override fun bind(item: Any, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)
            // The listener clears the other picks when this flag is false, so it takes "multiple choice".
            val multipleChoice = activity.response?.detail?.multipleChoice == true
            itemView.setOnClickListener(PollOptionClickListener(item as PollOption, this, activity, multipleChoice))
        }
    }
}
