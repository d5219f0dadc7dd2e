package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.alreto.app.activity.PointListActivity

/** Pull to refresh on the point list loads its points again. */
class LayoutRefreshListener(private val activity: PointListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadPoints()
    }
}
