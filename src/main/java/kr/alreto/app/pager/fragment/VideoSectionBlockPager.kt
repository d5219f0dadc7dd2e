/*
 * Fetches one section's blocks page by page and turns each block into rows of the fragment's
 * recycler view adapter. ApiRequest drives the flow: it calls request with a page index, then
 * success or error with that same index. Page 0 clears the adapter, rebuilds it and may run an
 * entry animation, while later pages append rows and notify only the inserted range. Every step
 * re-reads the recycler view from fragment.rootView, so that view must exist whenever a response
 * arrives.
 */
package kr.alreto.app.pager.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import app.callbacks.BaseActivity
import app.callbacks.AdapterHelper
import app.launch.NativeAdCache
import app.util.dpToPx
import kr.alreto.app.R
import kr.alreto.app.response.BlockResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import animation.RecyclerFocusRunnable
import retrofit2.Call

/**
 * Holds the fragment only to read its section, resumed flag and root view.
 */
class VideoSectionBlockPager(
    private val fragment: VideoSectionFragment,
    activity: BaseActivity
) : ApiRequest<BlockResponse>(
    activity
) {
    /**
     * Uses fragment.section's id with the page index given by ApiRequest, so section must be set
     * before any request starts or the !! throws.
     */
    override fun ApiService.request(page: Int): Call<BlockResponse> {
        return getSectionArticles(
            fragment.section!!.sectionId,
            page
        )
    }

    override fun success(response: BlockResponse, page: Int): Boolean {
        val list = response.list
        var addedCount: Int
        fragment.section?.name
        // Stops the pull-to-refresh spinner for every successful page, including an empty one.
        fragment.rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        if (page == 0) {
            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.clear()
        }

        // Counted after the page-0 clear, so the difference taken later covers only rows this
        // response added.
        val oldCount = AdapterHelper.getAdapterItemCount(fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
        list?.forEachIndexed { _, item ->
            item.section = fragment.section
            // Each block becomes zero or more rows; an unlisted type or a block with an empty or
            // null list adds nothing.
            when (item.type) {
                "CATEGORY" -> {
                    if ((item.categoryList?.size ?: 0) > 0) {
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1001)
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = item, viewType = 4000)
                    }
                }
                "BANNER" -> {
                    if ((item.bannerList?.size ?: 0) > 0) {
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = item, viewType = 8000)
                    }
                }
                "TAG" -> {
                    if ((item.tagList?.size ?: 0) > 0) {
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1001)
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = item, viewType = 5000)
                    }
                }
                "YOUTUBE" -> {
                    if ((item.articleList?.size ?: 0) > 0) {
                        // Each article becomes its own 2000 row and keeps its block as
                        // parentBlock.
                        item.articleList?.forEach {
                            it.parentBlock = item
                            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = it, viewType = 2000)
                        }
                    }
                }
                "AD" -> {
                    // Both this branch and an empty ad cache insert a 7998 row, so every AD block
                    // yields exactly one row.
                    if (!fragment.resumed) {
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = Any(), viewType = 7998) // 임시로 대기를 위한 더미데이터 넣어서 대기하도록 만든다.
                    } else {
                        // Polling takes one ad from the shared cache, so each AD block on screen
                        // gets a different ad while the cache lasts.
                        val nextNativeAd = NativeAdCache.pollAd()
                        fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = nextNativeAd, viewType = if (nextNativeAd == null) 7998 else 6000)
                    }
                }
            }
        }

        val addCount = AdapterHelper.getAdapterItemCount(fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
        // For example, 10 rows before and 14 after gives addedCount 4.
        addedCount = addCount - oldCount

        if (page == 0) {
            // Only an empty first page gets the 1002 row; it is not part of addedCount.
            if (addCount == 0) {
                fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1002)
            }
            val recyclerView = fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            val userVisible = fragment.resumed
            val translation = recyclerView.context.dpToPx(20f)
            // 보이지 않는 상태일 때만 항목 등장 애니메이션을 실행한다.
            if (recyclerView.visibility != View.VISIBLE) {
                // Posting defers the animation until after the current layout pass.
                recyclerView.post(
                    RecyclerFocusRunnable(
                        recyclerView = recyclerView,
                        userVisible = userVisible,
                        translation = translation,
                        startDelay = 100L,
                        gapDuration = 50L,
                        perDuration = 500L
                    )
                )
            }
            // The whole list was replaced, so a full refresh is needed instead of range events.
            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        } else {
            if (addedCount > 0) {
                // With the numbers above this reports 4 new rows starting at position 10.
                fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemRangeInserted(oldCount, addedCount)
            } else {
                // When a later page adds nothing, one 1001 row goes at the end, position addCount,
                // e.g. 10.
                fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1001)
                fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemInserted(addCount)
            }
        }

        // True only when this page added rows; the rows added for an empty result are not counted.
        return if (addedCount > 0) {
            true
        } else {
            false
        }
    }

    override fun error(error: BlockResponse?, page: Int) {
        // Base handling runs first; the list itself is touched only when the first page fails.
        super.error(error, page)
        if (page == 0) {
            val recyclerView = fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            val userVisible = fragment.resumed
            val translation = recyclerView.context.dpToPx(20f)
            // 보이지 않는 상태일 때만 항목 등장 애니메이션을 실행한다.
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.post(
                    RecyclerFocusRunnable(
                        recyclerView = recyclerView,
                        userVisible = userVisible,
                        translation = translation,
                        startDelay = 100L,
                        gapDuration = 50L,
                        perDuration = 500L
                    )
                )
            }
            // Refreshes the adapter with AdapterRefreshAction, leaving the rows it already held in
            // place.
            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = AdapterRefreshAction)
        }
    }
}
