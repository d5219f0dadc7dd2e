/*
 * Binds the recent-winner row and throttles how often its display is refreshed. A local closure
 * posts PrizeActionRunnable to the UI thread when the bound response has a non-empty list. The
 * closure runs once on bind, then again each time the PointAdapter's fragment fires
 * recentUserCallback, which each bind replaces.
 */
package app.point.prize

import android.app.Activity
import android.view.View
import app.callbacks.ActionClickListener
import kr.alreto.app.R
import kr.alreto.app.response.PrizeRecentUserResponse
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.util.getStatusBarHeight
import app.util.ViewUtils
import point.PointAdapter

class PrizeRecentUserHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_point_prize_recent_user_list) {

    /**
     * Time in ms of the last pass through the closure. It starts at 0, so the first call is never
     * throttled.
     */
    var lastShownTime = 0L

    @JvmField var currentItem = 0

    companion object {
        const val TYPE_DEFAULT = 0
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        (item as PrizeRecentUserResponse).apply {
            super.bindItem(this, position, payloads)
            itemView.findViewById<View>(R.id.v_if_first_item).apply {
                visibility = if (position == 0) View.VISIBLE else View.GONE
            }
            if (ViewUtils.isTablet(itemContext)) {
                itemView.setPadding(0, if (position == 0) itemContext.getStatusBarHeight() else 0, 0, 0)
            }

            // Shows the recent winners at most once every 3.5 seconds
            fun closure() {
                val currentTime = System.currentTimeMillis()
                // For example, with the last pass at 10,000 ms and now at 12,000 ms, the
                // difference is 2,000 < 3,500, so the call returns. abs also counts a future
                // timestamp as recent.
                if (Math.abs(currentTime - lastShownTime) < 3500) {
                    return
                }
                (getItem() as PrizeRecentUserResponse).let {
                    // The timestamp is updated even for a null or empty list, so an empty response
                    // still starts a new 3.5-second wait.
                    if ((it.list?.size ?: 0) > 0) {
                        (itemContext as Activity).runOnUiThread(PrizeActionRunnable(it, this@PrizeRecentUserHolder))
                    } // if
                    lastShownTime = currentTime
                }
            } // fun closure

            closure()
            (adapter as PointAdapter).fragment.recentUserCallback = { closure() }
            itemView.setOnClickListener(ActionClickListener(this@PrizeRecentUserHolder, this))
        }
    }

}
