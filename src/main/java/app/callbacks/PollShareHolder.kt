/*
 * Binds the share row of a poll detail, choosing between a plain share container and a reward
 * share container by the response's share point. It also toggles the option views by whether the
 * user has voted. Both share containers are wired to PollDetailClickListener and differ only in
 * the last argument.
 */
package app.callbacks

import adapter.holder.ItemHolder
import kotlinx.android.synthetic.main.holder_poll_detail_share.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import app.util.ViewUtils

class PollShareHolder(private val activity: PollDetailActivity, private val detailAdapter: PollDetailAdapter) : ItemHolder<Any>(detailAdapter, R.layout.holder_poll_detail_share) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // A missing response, a null share point or a failing toInt all fall back to 0, which
        // shows the plain share container and hides the reward one.
        val sharePoint = runCatching {
            activity.response?.result?.sharePoint?.toInt() ?: 0
        }.getOrDefault(0)

        ViewUtils.setVisible(itemView.container_share, (sharePoint <= 0))
        ViewUtils.setVisible(itemView.container_share_if_reward, sharePoint > 0)
        itemView.tv_share_point.text = sharePoint.toString()
        // A null userVote counts as not voted, so v_options is shown and v_options_result is
        // hidden; the two always take opposite visibility.
        ViewUtils.setVisible(itemView.v_options, !(activity.response?.userVote ?: false))
        ViewUtils.setVisible(itemView.v_options_result, activity.response?.userVote ?: false)
        itemView.container_share_if_reward.setOnClickListener(
            PollDetailClickListener(
                detailAdapter,
                this,
                activity,
                0
            )
        )
        itemView.container_share.setOnClickListener(PollDetailClickListener(detailAdapter, this, activity, 1))
    }
}
