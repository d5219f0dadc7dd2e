/*
 * Builds the line for one vote, naming the voter and, in bold, the options they picked. Picks are
 * matched by id against the activity's option results and joined with commas before the HTML is
 * parsed.
 */
package app.callbacks

import adapter.holder.BindingHolder
import android.os.Build
import android.text.Html
import kotlinx.android.synthetic.main.holder_poll_vote.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Vote

class PollVoteItemHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) : BindingHolder<Any>(adapter, R.layout.holder_poll_vote) {

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        val vote = item as Vote
        super.bind(vote, position, payloads)

        var optionContentText = ""

        // Each pick goes through toInt and then toString so it compares as text with pollSubId.
        // Picks 3 and 5 whose options read A and B produce "A, B" in pick order, and a pick with
        // no matching result adds nothing.
        vote.userPickList?.map { it.toInt().toString() }?.forEach { pollSubId ->
            activity.response?.result?.optionResultList?.filter { it.pollSubId == pollSubId }
                ?.forEach { optionResult ->
                    if (optionContentText.isEmpty()) {
                        optionContentText = optionResult.content.toString()
                    } else {
                        optionContentText =
                            optionContentText + ", " + optionResult.content
                    }
                }
        }

        val htmlText = vote.nickname + "님이 <b>" + optionContentText + "</b>에 투표했어요"

        // Html.fromHtml with a flags argument exists from API 24 onward; older devices use the
        // single-argument form.
        itemView.tv_vote_content.text =
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlText)
            }
    }
}
