package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.TaggedClickListener
import app.point.prize.PrizeHistoryAdapter
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.response.PrizeHistoryResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import retrofit2.Call

/**
 * Past prizes and their winners, one page of PAGE_SIZE at a time. The screen draws under the status
 * bar; the first row is padded by PrizeHistoryHolder.
 */
class PrizeHistoryActivity : BaseActivity() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /** pageStartIndex of the next request; a pull-to-refresh sets it back to 0. */
    var offset = 0

    var isLoading = false

    /** False once a page came back shorter than PAGE_SIZE. */
    var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_history)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@PrizeHistoryActivity, LinearLayoutManager.VERTICAL, false)
            adapter = PrizeHistoryAdapter { if (hasMore) loadPrizeHistory() }
            // Reaching the bottom asks the adapter's callback for the next page.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        (recyclerView.adapter as PrizeHistoryAdapter).callback()
                    }
                }
            })
        }

        loadPrizeHistory()
    }

    fun loadPrizeHistory() {
        // A refresh (offset 0) always runs; a next page waits for the running request.
        if (isLoading && offset != 0) return
        isLoading = true
        val start = offset
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        object : ApiRequest<PrizeHistoryResponse>(this) {
            override fun ApiService.request(requestId: Int): Call<PrizeHistoryResponse> = getPrizeHistory(start, PAGE_SIZE)

            override fun success(value: PrizeHistoryResponse, requestId: Int): Boolean {
                val list = value.list ?: ArrayList()
                val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                RecyclerViewDecorator.focusRecyclerView(recyclerView)
                recyclerView.adapter?.update { adapter ->
                    // The first page replaces the rows; later pages are appended.
                    if (start == 0) adapter.clear()
                    adapter.insertItems(items = list, viewType = 1000)
                }
                offset = start + list.size
                hasMore = list.size >= PAGE_SIZE
                return false
            }

            override fun complete(success: Boolean, requestId: Int) {
                super.complete(success, requestId)
                isLoading = false
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            }
        }.execute()
    }
}
