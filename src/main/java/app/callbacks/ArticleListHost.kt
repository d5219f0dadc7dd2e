package app.callbacks

import android.content.Context
import androidx.annotation.LayoutRes
import kr.alreto.app.activity.PollDetailActivity

/**
 * A related article under the poll shown as a thumbnail card. Its clicks and impressions are
 * reported with the position among the Article entries of the detail list ([panelState]).
 */
class ArticleListHost(
    activity: PollDetailActivity,
    val panelState: PollDetailAdapter,
    @LayoutRes layoutRes: Int
) : PollRelatedHolder(activity, panelState, layoutRes) {
    val context: Context get() = itemContext
}
