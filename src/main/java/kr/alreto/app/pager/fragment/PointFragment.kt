/*
 * Shows the points screen as one list built from three server responses: recent prize winners,
 * prizes and point-mall lists. loadData runs the three requests as await workers, and bindData
 * then clears the adapter and rebuilds every row in a fixed order. onResume reloads only when the
 * app-wide refresh time has moved past lastPointTimestamp, and it also drains the adapter's
 * pending callbacks. While the fragment is resumed, resumeListener is registered with
 * RefreshScheduler, and each tick runs the refresh callbacks that bindData stored after a load.
 */
package kr.alreto.app.pager.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.recycler.RecyclerViewDecorator.focusRecyclerView
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import kr.alreto.app.R
import kr.alreto.app.response.PointMallListResponse
import kr.alreto.app.response.PrizeRecentUserResponse
import kr.alreto.app.response.PrizeResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import point.PointAdapter
import retrofit2.Call
import app.launch.RefreshScheduler
import app.util.isActivityAlive
import app.util.isNetworkConnected
import app.popup.AwaitWorker
import app.popup.AwaitWorkerRegistry
import app.util.showToast

class PointFragment : BaseFragment() {
    /**
     * Refresh time of the last load started from onResume. Because it starts at 0, the first
     * resume loads whenever the app's refresh time is above 0, and pull-to-refresh never updates
     * it.
     */
    var lastPointTimestamp = 0L

    /**
     * bindData sets these after a load, each to the same lambda that calls notifyDataSetChanged,
     * and only when its response was non-null. resumeListener calls them on each tick.
     */
    var recentUserCallback: (() -> Unit)? = null
    var prizeCallback: (() -> Unit)? = null
    var mallCallback: (() -> Unit)? = null

    override fun onPause() {
        super.onPause()

        // Registers or removes resumeListener according to resumed, so which one happens here
        // depends on what super.onPause leaves in that flag.
        toggleResumeListener()
    }

    override fun onResume() {
        super.onResume()

        baseActivity?.isActivityAlive

        toggleResumeListener()

        if (baseActivity?.isActivityAlive == true && rootView != null && resumed) {
            // Reloads only when the shared refresh time is newer. With lastPointTimestamp 0 and
            // refreshTime 5, the stamp becomes 5 and data loads; a later resume with refreshTime
            // still 5 loads nothing.
            if (lastPointTimestamp < AppUtils.getSingleton(baseActivity!!).refreshTime) {
                lastPointTimestamp = AppUtils.getSingleton(baseActivity!!).refreshTime
                loadData()
            }
        }

        if (resumed) {
            if (rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter is PointAdapter) {
                val adapter = rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter as PointAdapter
                // Each pending entry pairs a view holder with an action: its row is removed at the
                // holder's current adapter position before the action runs.
                for ((holder, callback) in adapter.callbacks) {
                    adapter.removeAt(holder.adapterPosition)
                    callback()
                }
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_point

    override fun onPostInflate() {
        rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    override fun initViews() {
        // Pull-to-refresh reloads without touching lastPointTimestamp. Nothing in initViews loads
        // data, so the first fetch comes from onResume.
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { loadData() }

        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
            ScrollNormalizeLinearLayoutManager(baseActivity!!, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = PointAdapter(this)

        baseActivity?.isActivityAlive

        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
    }

    /**
     * With no network, shows a toast, stops any spinner a pull started, and returns.
     */
    fun loadData() {
        baseActivity!!.also {
            if (!it.isNetworkConnected) {
                it.showToast(R.string.default_network_error)
                rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
                return
            }
        }

        // The spinner stays on until the trailing block of runAwaitWorkers turns it off.
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        // Each worker's success handler fills one of these. A request that fails leaves its slot
        // null, and bindData then leaves out that section.
        var recentUserResponse: PrizeRecentUserResponse? = null
        var prizeResponse: PrizeResponse? = null
        var pointMallListResponse: PointMallListResponse? = null

        AwaitWorkerRegistry.runAwaitWorkers(arrayOf(
            object : AwaitWorker() {
                override fun run() {
                    // Captured because inside the anonymous ApiRequest below, this refers to the
                    // request, and complete must release the worker.
                    val owner = this

                    object : ApiRequest<PrizeRecentUserResponse>(baseActivity!!, false) {
                        override fun ApiService.request(requestCode: Int): Call<PrizeRecentUserResponse> {
                            return getRecentPrizeUsers()
                        }

                        override fun success(response: PrizeRecentUserResponse, requestCode: Int): Boolean {
                            recentUserResponse = response
                            return false
                        }

                        override fun complete(success: Boolean, requestCode: Int) {
                            super.complete(success, requestCode)

                            // Released in complete whether or not the request succeeded, so a
                            // failed call still releases its worker.
                            owner.release()
                        }
                    }.execute()
                }
            },
            object : AwaitWorker() {
                override fun run() {
                    val owner = this

                    object : ApiRequest<PrizeResponse>(baseActivity!!, false) {
                        override fun ApiService.request(requestCode: Int): Call<PrizeResponse> {
                            return getPrizeList()
                        }

                        override fun success(response: PrizeResponse, requestCode: Int): Boolean {
                            prizeResponse = response
                            return false
                        }

                        override fun complete(success: Boolean, requestCode: Int) {
                            super.complete(success, requestCode)

                            owner.release()
                        }
                    }.execute()
                }
            },
            object : AwaitWorker() {
                override fun run() {
                    val owner = this

                    object : ApiRequest<PointMallListResponse>(baseActivity!!, false) {
                        override fun ApiService.request(requestCode: Int): Call<PointMallListResponse> {
                            return getPointMallList()
                        }

                        override fun success(response: PointMallListResponse, requestCode: Int): Boolean {
                            pointMallListResponse = response
                            return false
                        }

                        override fun complete(success: Boolean, requestCode: Int) {
                            super.complete(success, requestCode)

                            owner.release()
                        }
                    }.execute()
                }
            }
        )) {
            // The responses arrive asynchronously, so the activity and root view are checked again
            // before any view is touched.
            if (baseActivity?.isActivityAlive == true) {
                if (rootView != null) {
                    rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

                    bindData(
                        recentUserResponse,
                        prizeResponse,
                        pointMallListResponse,
                        true
                    )
                }
            }
        }
    }

    fun toggleResumeListener() {
        // Called from both onResume and onPause, so the scheduler holds resumeListener only while
        // resumed is true.
        if (resumed) {
            RefreshScheduler.register(resumeListener)
        } else {
            RefreshScheduler.removeMatching(listener = resumeListener)
        }
    }

    /**
     * Each tick calls whichever callbacks bindData has set. All three are the same refresh lambda,
     * so one tick may call notifyDataSetChanged up to three times.
     */
    val resumeListener = object : RefreshScheduler.DelayedTask() {
        override fun onTick() {
            ready = false

            recentUserCallback?.also {
                it()
            }

            prizeCallback?.also {
                it()
            }

            mallCallback?.also {
                it()
            }
        }
    }

    /**
     * Rebuilds every row from scratch in this order: the current user (1000), then recent winners
     * (2000) and prizes (3000) when their lists are non-empty, then an item-less 4000 row always,
     * then each non-empty mall list followed by a 7000 row. Null responses count as empty. For
     * example, a user, no recent winners, two prizes and only gifticons give rows 1000, 3000,
     * 4000, 5000, 7000.
     */
    fun bindData(
        recentUserResponse: PrizeRecentUserResponse?,
        prizeResponse: PrizeResponse?,
        pointMallListResponse: PointMallListResponse?,
        isCallback: Boolean
    ) {
        val adapter = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter

        adapter?.also {
            it.clear()

            AppUtils.getSingleton(baseActivity!!).user.also { user ->
                if (user != null) {
                    it.insertItem(item = user, viewType = 1000)
                }
            }

            (recentUserResponse?.list?.size ?: 0).also { size ->
                if (size > 0) {
                    it.insertItem(item = recentUserResponse, viewType = 2000)
                }
            }

            (prizeResponse?.list?.size ?: 0).also { size ->
                if (size > 0) {
                    it.insertItem(item = prizeResponse, viewType = 3000)
                }
            }

            // Added even when every response is null, so the list is never empty after a bind.
            it.insertItem(viewType = 4000)

            pointMallListResponse?.also { response ->
                if ((response.pointMallList?.size ?: 0) > 0) {
                    // The three mall lists go in the order pointMallList, halfList, gifticonList,
                    // and each one is followed by its own 7000 row.
                    it.insertItem(item = response.pointMallList, viewType = 5010)
                    it.insertItem(viewType = 7000)
                }

                if ((response.halfList?.size ?: 0) > 0) {
                    it.insertItem(item = response.halfList, viewType = 5020)
                    it.insertItem(viewType = 7000)
                }

                if ((response.gifticonList?.size ?: 0) > 0) {
                    it.insertItem(item = response.gifticonList, viewType = 5000)
                    it.insertItem(viewType = 7000)
                }
            }

            focusRecyclerView(rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view), userVisible = resumed)

            it.notifyDataSetChanged()

            if (isCallback) {
                (rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view))?.post {
                    // Posted to the list, so the callbacks are assigned on a later main-thread
                    // pass rather than during this bind. Only loadData calls bindData, and it
                    // always passes isCallback as true.
                    val refresh: () -> Unit = {
                        rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                    }

                    // A null response leaves its callback null, so later ticks skip that section.
                    recentUserCallback = recentUserResponse?.let { refresh }
                    prizeCallback = prizeResponse?.let { refresh }
                    mallCallback = pointMallListResponse?.let { refresh }
                }
            }
        }
    }
}
