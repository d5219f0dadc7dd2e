package kr.alreto.app.pager.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiServiceProvider
import api.ResponseHandler
import app.util.ViewUtils
import app.feed.SearchMainAdapter
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.util.getStatusBarHeight
import app.util.isActivityAlive

/**
 * Search tab: one list, loaded as soon as the views are set up.
 */
class SearchViewFragment : BaseFragment() {
    override val layoutResId: Int get() {
        return R.layout.fragment_search_view
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        baseActivity?.isActivityAlive

    }

    override fun onPostInflate() {
        rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    override fun initViews() {
        baseActivity!!.also {
            // Under a translucent status bar, the list is padded down by the bar height so the
            // first row is not hidden. The height is added to the existing padding, so each extra
            // call to initViews shifts the list further down.
            if (ViewUtils.isTranslucentStatusBar(it)) {
                rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).also {
                    it.setPadding(
                        it.paddingLeft,
                        it.paddingTop + it.context.getStatusBarHeight(),
                        it.paddingRight,
                        it.paddingBottom
                    )
                }
            }
        }

        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { loadData() }

        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
            ScrollNormalizeLinearLayoutManager(baseActivity!!, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = SearchMainAdapter()

        baseActivity?.isActivityAlive

        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        // Loads straight from initViews, with no network check or resume timestamp.
        loadData()
    }

    fun loadData() {
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        ApiServiceProvider.getApiService(baseActivity!!)
            .getSearchView().enqueue(
                ResponseHandler { _, _ ->
                    rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
                }
            )
    }
}
