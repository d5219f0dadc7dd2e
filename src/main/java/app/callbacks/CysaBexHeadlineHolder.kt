/*
 * Binds the headline row above a poll's replies, reading everything from the owning activity's
 * response rather than from the bound item. The reply count decides two things together: whether
 * the headline shows the count text or the default prompt, and whether the reply filter row and
 * the "my reply" container are shown. When the filters are shown, each child of the filter
 * container is marked selected by comparing the activity's replyFilter with the string
 * filterTypeOf returns for that child, and each child gets its own click listener.
 */
package app.callbacks

import adapter.holder.ItemHolder
import android.view.View
import kotlinx.android.synthetic.main.holder_poll_reply_headline.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import app.util.ViewUtils

class CysaBexHeadlineHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) : ItemHolder<Any>(adapter, R.layout.holder_poll_reply_headline) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        var replyHeadline = "투표 이유를 댓글로\n남겨주세요"
        // A missing response, a null count or a count that fails toInt all end as null here, and
        // the check below treats null as zero; a count of 3 gives 3, which switches the headline
        // text and shows the filters.
        val replyCount = runCatching { activity.response!!.replyCount!!.toInt() }.getOrNull()

        val visibleComments: Boolean

        if ((replyCount ?: 0) > 0) {
            runCatching {
                replyHeadline = "${activity.response?.replyCountText}개의 댓글이\n작성되었어요"
            }
            visibleComments = true
        } else {
            visibleComments = false
        }

        itemView.tv_reply_headline.text = replyHeadline
        itemView.tv_reply_hint.setOnClickListener(
            PollDetailClickListener2(
                this,
                activity
            )
        )

        ViewUtils.setVisible(itemView.container_reply_filter, visibleComments)

        if (visibleComments) {

            itemView.container_reply_filter.also {
                (0 until it.childCount).forEach { index ->
                    it.getChildAt(index).apply {
                        isSelected = activity.replyFilter == filterTypeOf(this)
                        setOnClickListener(BlockClickListener(this@CysaBexHeadlineHolder, this, activity))
                    }
                }
            }
        }

        ViewUtils.setVisible(itemView.container_my_reply, visibleComments)
        itemView.container_my_reply.setOnClickListener(PollDetailClickListener2(activity, this))
    }

    /**
     * Any view other than the three filter containers maps to "like", so an unexpected child shows
     * as selected whenever the active filter is "like".
     */
    fun filterTypeOf(view: View): String {
        return when (view) {
            itemView.container_like -> "like"
            itemView.container_recent -> "recent"
            itemView.container_past -> "past"
            else -> "like"
        }
    }
}
