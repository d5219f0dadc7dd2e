/*
 * Builds the search start screen as one list from the server's search-view blocks. initViews adds
 * the status bar height to the list's top padding when the status bar is translucent, wires
 * pull-to-refresh, hides the list and starts the first load at once. loadData enqueues the
 * request. Its handler ends the spinner and rebuilds the rows from the returned blocks. If the
 * list is still hidden at that point, it also posts a RecyclerFocusRunnable for it.
 */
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
import animation.RecyclerFocusRunnable
import app.util.dpToPx
import kr.alreto.app.item.Tag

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
            // The status bar height is added to the padding the layout already set, which keeps
            // the first rows below a translucent status bar.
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

        // The first load starts here, right after the adapter is set, rather than from onResume.
        loadData()
    }

    fun loadData() {
        // The spinner stays on until the response handler clears it.
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        ApiServiceProvider.getApiService(baseActivity!!)
            .getSearchView().enqueue(
                ResponseHandler { response, _ ->
                    rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
                    // The search box comes first, then the blocks in the rows SearchMainAdapter has for them.
                    val list = rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view) ?: return@ResponseHandler
                    // Every response, including a null one, clears the old rows first, so a null
                    // response leaves just the search box row.
                    list.adapter?.clear()
                    list.adapter?.insertItem(item = "", viewType = 1000)
                    // position is the block's index in the response, not its adapter row. For the
                    // blocks CATEGORY, TAG with three tags, ISSUE_KEYWORD, the rows are 1000,
                    // 2000, 3000 three times, then 4000, with block positions 0, 1, 2 and tag
                    // positions 0, 1, 2. A block of any other type adds no row but still uses up
                    // an index.
                    response?.list?.forEachIndexed { index, block ->
                        block.position = index
                        when (block.type) {
                            "ISSUE_KEYWORD" -> list.adapter?.insertItem(item = block, viewType = 4000)
                            "CATEGORY" -> list.adapter?.insertItem(item = block, viewType = 2000)
                            "TAG" -> block.tagList?.forEachIndexed { i, tag -> list.adapter?.insertItem(item = Tag().also { it.label = tag; it.parentBlock = block; it.position = i }, viewType = 3000) }
                        }
                    }
                    list.adapter?.notifyDataSetChanged()
                    // Only a list that is not yet VISIBLE gets the focus runnable, as after
                    // initViews hid it; later refreshes of a shown list skip it.
                    if (list.visibility != View.VISIBLE) list.post(RecyclerFocusRunnable(list, true, list.context.dpToPx(20f), 100L, 50L, 500L))
                }
            )
    }
}
