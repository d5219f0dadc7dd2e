/*
 * Handles a tap on an FAQ row in search results: it either opens that entry's detail view below
 * the row or closes the open one. Opening logs an analytics click, closes any previous detail, and
 * starts a detail request unless one is already loading. The activity's isLoading flag is the
 * guard this shares with that request.
 */
package app.callbacks

import app.analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.item.FaqList

class FaqItemClickAction(
    private val holder: FaqSearchAdapter.FaqItemHolder, // adapter holder
    private val activity: FaqSearchActivity,
    private val list: FaqList
) : () -> Unit {
    override fun invoke() {
        when {
            // When nextPosition equals 2010 the tap only closes the open detail view; any other
            // value opens this row's detail.
            holder.nextPosition != 2010 -> {
                // 목록 상세뷰 열기
                AnalyticsTracker.track(
                    holder.itemContext,
                    "FAQ_LIST_CLICK",
                    faqSearchKeyword = activity.keyword,
                    faqId = list.sequence,
                )
                val sequence = list.sequence
                val position = Ref.IntRef().apply {
                    // The detail goes right after the tapped row, and an open detail above it
                    // shifts rows up by one when closed. Example: tapped row 5 with a detail open
                    // at 2 gives 6, then 5.
                    this.element = holder.currentPosition + 1
                    // 앞쪽에 열린 상세뷰가 닫히면 position 보정
                    val detailPosition = activity.selectedPosition
                    if (detailPosition >= 0 && detailPosition < this.element) {
                        this.element--
                    }
                }
                // This runs after the index correction, which reads selectedPosition before
                // removeSelected is called.
                activity.removeSelected(true)
                if (!activity.isLoading) {
                    activity.isLoading = true
                    FaqDetailCallback(
                        sequence,
                        activity,
                        position
                    ).execute()
                }
            }
            else -> {
                // 열린 상세뷰 닫기
                activity.removeSelected(true)
            }
        }
    }
}
