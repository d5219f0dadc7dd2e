/*
 * Sets the vote headline from the response's voteCountText and shows the hidden-vote label only
 * when the detail's hiddenPoll is exactly true, so a null response or detail keeps the label
 * hidden.
 */
package app.callbacks

import adapter.holder.ItemHolder
import kotlinx.android.synthetic.main.holder_poll_vote_headline.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import app.util.ViewUtils

class PollVoteHeadlineHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) : ItemHolder<Any>(adapter, R.layout.holder_poll_vote_headline) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        itemView.tv_vote_headline.text = "투표에 ${activity.response?.voteCountText}명이\n참여했어요"

        ViewUtils.setVisible(
            itemView.tv_hidden_vote,
            activity.response?.detail?.hiddenPoll == true
        )
    }
}
