/*
 * Shows the pull-to-refresh spinner first, then asks the activity's lazyLoader for its next load.
 */
package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.alreto.app.R
import kr.alreto.app.activity.HandpickMoreActivity

class RefreshHandpickAction(private val activity: HandpickMoreActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        activity.lazyLoader.value.next()
    }
}
