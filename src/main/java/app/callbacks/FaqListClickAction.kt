/*
 * Handles a tap on an FAQ list row. It either just collapses the open answer, or logs the tap with
 * the selected category and loads the tapped row's details at a corrected position.
 */
package app.callbacks

import app.analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.item.FaqList

class FaqListClickAction(
    private val owner: FaqAdapter.FaqListHolder,
    private val activity: FaqActivity,
    private val list: FaqList
) : () -> Unit {

    override fun invoke() {
        if (owner.nextPosition == 2010) {
            activity.removeSelected(true)
        } else {
            var categoryId: String? = null
            val categories = activity.categories
            if (categories != null) {
                // When several categories are selected, the last one in the list wins; when none
                // is selected, categoryId stays null.
                for (category in categories.filter { it.isSelected }) {
                    categoryId = category.categoryId
                }
            }
            AnalyticsTracker.track(owner.itemContext, "FAQ_LIST_CLICK", faqId = list.sequence, categoryId = categoryId)
            val faqActivity = activity
            val sequence = list.sequence
            var position = owner.currentPosition + 1
            val positionRef = Ref.IntRef()
            positionRef.element = position
            // Example: currentPosition 4 gives position 5, and with selectedPosition 2 it becomes
            // 4, because removeSelected drops that earlier row.
            if (faqActivity.selectedPosition >= 0 && faqActivity.selectedPosition < position) {
                position--
                positionRef.element = position
            }
            faqActivity.removeSelected(true)
            // isLoading is set before the loader starts, so repeated taps do not launch a second
            // FaqDetailLoader.
            if (!faqActivity.isLoading) {
                faqActivity.isLoading = true
                FaqDetailLoader(sequence, faqActivity, positionRef).execute()
            }
        }
    }
}
