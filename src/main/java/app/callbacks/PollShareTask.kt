package app.callbacks

import app.analytics.AnalyticsTracker
import android.content.Intent
import kr.alreto.app.activity.PollDetailActivity

/**
 * Shares a poll's results as plain text through the system share chooser, after logging a share
 * event with the poll id.
 */
class PollShareTask(private val pollHolder: PollShareHolder,
                    private val activity: PollDetailActivity)
    : (() -> Unit)
{
    override fun invoke() {
        // A missing poll id is sent as the string "null", because toString is called on a nullable
        // value.
        AnalyticsTracker.track(pollHolder.itemContext, "POLL_DETAIL_SHARE",
            pollId = activity.response?.detail?.pollId.toString()
        )

        var pollText = "${activity.response?.detail?.title}\n\n"
        // Options are numbered from one, so the options A and B produce "1. A\n2. B\n". A null
        // option list adds nothing.
        activity.response?.result?.optionResultList?.let {
            itemCollection -> pollText += itemCollection.mapIndexed { index, item ->
                "${index + 1}. ${item.content}\n"
            }.joinToString("")
        }

        pollText = "$pollText\n하루소식 앱에서 투표결과 보기\n${activity.response?.result?.shareLinkUrl}"

        pollHolder.itemContext.startActivity(
                Intent.createChooser(
                        Intent().setAction(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, pollText),
                        "공유 옵션을 선택하세요"))
    }
}
