/*
 * Loads paged section content through ApiRequest and turns each returned block into adapter rows,
 * each tagged with an integer view type. request builds the call from the fragment's section id
 * and the page. After the call, success or error runs, and complete stops the refresh spinner.
 * Page 0 clears the list, reveals it if it is hidden, and refreshes the whole adapter. Later pages
 * append rows and notify only the inserted range. Every step looks up the recycler view again from
 * the fragment's rootView instead of holding a reference to it.
 */
package kr.alreto.app.pager.fragment

import android.view.View
import api.ApiRequest
import api.ApiService
import app.callbacks.BaseActivity
import app.callbacks.AdapterHelper
import kr.alreto.app.R
import kr.alreto.app.response.BlockResponse
import kr.alreto.app.widget.CustomSwipeRefreshLayout
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call
import animation.RecyclerFocusRunnable
import app.util.dpToPx

/**
 * Maps each block of a section page onto adapter rows, keyed by view type. Every callback assumes
 * the fragment's rootView is still attached, because each one dereferences it with !!.
 */
class BlockLoadCallback(val sectionFragment: MainSectionFragment, activity: BaseActivity): ApiRequest<BlockResponse>(activity) {

    override fun ApiService.request(page: Int): Call<BlockResponse> {
        // section is dereferenced with !!, so the fragment must have its section set before any
        // page is requested.
        return getSectionArticles(sectionFragment.section!!.sectionId, page)
    }

    override fun complete(success: Boolean, page: Int) {
        super.complete(success, page)
        // The refresh indicator is stopped after the base handling whether the call succeeded or
        // failed.
        sectionFragment.rootView!!.findViewById<CustomSwipeRefreshLayout>(R.id.refresh_layout).setRefreshing(false)
    }

    override fun error(data: BlockResponse?, page: Int) {
        super.error(data, page)
        // Only a failed first page touches the list: it is revealed if hidden and reset with
        // AdapterResetAction. A failure on a later page leaves the rows already shown.
        if (page == 0) {
            val recyclerView = sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            val userVisible = sectionFragment.resumed
            // The fragment's resumed flag and a 20dp offset go to the posted runnable along with
            // fixed timing values.
            val translation = recyclerView.context.dpToPx(20f)
            // Reveal the list if it is still hidden
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.post(RecyclerFocusRunnable(recyclerView, userVisible, translation, 100L, 50L, 500L))
            }
            sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = AdapterResetAction)
        }
    }

    /**
     * Returns true only when this page added at least one row. For example, a first page whose
     * blocks all have empty lists adds nothing, so diff is 0 and the result is false.
     */
    override fun success(response: BlockResponse, page: Int): Boolean {
        val blocks = response.list
        val section = sectionFragment.section
        val sectionName = section?.name
        val topSeparator = 1001
        val bottomSeparator = 1002
        if (page == 0) {
            // Clearing before the count is taken makes previousItemCount 0 on page 0, so diff is
            // then the page's full row count.
            sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.clear()
        }
        // The count is taken before any insertion, so diff at the end measures only this page's
        // rows.
        val previousItemCount = AdapterHelper.getAdapterItemCount(sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
        blocks?.forEachIndexed() { i, block ->
            block.section = sectionFragment.section
            // handled becomes false only in the else branch, which lets COMPLEX-prefixed types be
            // processed after the when.
            var handled = true
            when (block.type) {
                "CATEGORY" -> {
                    // The elvis binds tighter than the comparison, so a null list counts as size 0
                    // and adds no row.
                    if (block.categoryList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 4000)
                    }
                }
                "TAG" -> {
                    if (block.tagList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 5000)
                    }

                }
                "TREND" -> {
                    if (block.articleList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 1000)
                        // position counts only ARTICLE and YOUTUBE entries and starts at 1. For
                        // [ARTICLE, AD, YOUTUBE] the two articles get positions 1 and 2. Ads are
                        // handed to insertAdIfNeeded, and any other type is skipped.
                        var position = 0
                        block.articleList!!.forEach { article ->
                            article.parentBlock = block
                            when (article.type) {
                                "AD" -> MainSectionFragment.insertAdIfNeeded(sectionFragment)
                                "ARTICLE", "YOUTUBE" -> {
                                    position++
                                    article.position = position
                                    sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = 3000)
                                }
                            }
                        }
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = bottomSeparator)
                    }
                }
                "RECOM", "ARTICLE_MAIN" -> {
                    if (block.articleList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 2000)
                        // Index 0 gets no row of its own and no parentBlock. Later indexes
                        // alternate: 1, 2, 3 give 2010, 2011, 2010.
                        block.articleList!!.forEachIndexed { i, article ->
                            if (i > 0) {
                                article.parentBlock = block
                                sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = if (i % 2 == 0) 2011 else 2010)
                            }
                        }
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = topSeparator)
                    }
                }
                "ISSUE_KEYWORD" -> {
                    if (block.issueKeywordList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 15000)
                    }
                }
                "HANDPICK" -> {
                    if (block.blockList?.size ?: 0 > 0) {
                        // top records whether the block row at 12000 has been inserted. The first
                        // child with articles triggers that row and contributes no 12010 row
                        // itself. Ads before that point are dropped. For [AD, X, AD, Y]: the first
                        // AD is skipped, X yields 12000, the second AD goes to insertAdIfNeeded,
                        // and Y's first article yields 12010.
                        var top = false
                        block.blockList!!.forEach { b ->
                            b.parentBlock = block
                            if (b.type == "AD") {
                                if (top) MainSectionFragment.insertAdIfNeeded(sectionFragment)
                            } else {
                                if (b.articleList?.size ?: 0 > 0) {
                                    val article = b.articleList!![0]
                                    article.parentBlock = b
                                    if (!top) {
                                        top = true
                                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 12000)
                                    } else {
                                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = 12010)
                                    }
                                }
                            }
                        }
                        // The view-more row and the closing row appear only if some child had
                        // articles. A handpick made only of ads produces no rows at all.
                        if (top) {
                            if (block.viewMore) sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 12020)
                            sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = bottomSeparator)
                        }
                    }
                }
                "ADDITIONAL_POINT_ENCOURAGEMENT" -> sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 10000)
                "PRIZE_ENCOURAGEMENT" -> {
                    // The row is added only when prize info is present.
                    block.blockPrizeInfo?.let {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 8000)
                    }
                }
                "RECOM_V2" -> {
                    if (block.articleList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 9000)
                        // position counts every entry, including ads and weather. The entry at
                        // position 0 gets no row and no parentBlock, because the increment comes
                        // after the check.
                        var position = 0
                        block.articleList!!.forEach { article ->
                            if (position > 0) {
                                article.parentBlock = block
                                when (article.type) {
                                    "AD" -> MainSectionFragment.insertAdIfNeeded(sectionFragment)
                                    "ARTICLE", "YOUTUBE" -> sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = 9010)
                                    "WEATHER" -> sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 16000)
                                }
                            }
                            position++
                        }
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = bottomSeparator)
                    }
                }
                "BANNER" -> {
                    if (block.bannerList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 14000)
                    }
                }
                "HANDPICK_SLIDE" -> {
                    if (block.blockList?.size ?: 0 > 0) {
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 11000)
                    }
                }
                "AD" -> MainSectionFragment.insertAdIfNeeded(sectionFragment, 6000, 7998)
                "EMOJI" -> {
                    if (block.articleList?.size ?: 0 > 0) {
                        // EMOJI reuses the 1000 header that TREND uses, but its articles go in as
                        // 3001 rows with no position numbering.
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 1000)
                        block.articleList!!.forEach { article ->
                            article.parentBlock = block
                            when (article.type) {
                                "AD" -> MainSectionFragment.insertAdIfNeeded(sectionFragment)
                                "ARTICLE", "YOUTUBE" -> sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = 3001)
                            }
                        }
                        sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = bottomSeparator)
                    }
                }
                else -> handled = false
            }
            // This runs only for types that no branch matched. The prefix test ignores case, and a
            // null type fails it.
            if (!handled && block.type?.startsWith("COMPLEX", true) == true) {
                if (block.articleList?.size ?: 0 > 0) {
                    // Consecutive grid items alternate between the two column view types
                    var gridIndex = 1
                    block.articleList!!.forEachIndexed { i, article ->
                        if (i == 0 && (article.displayType != "BIG"))
                            sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 1000)
                        when (article.displayType) {
                            "BIG" -> {
                                sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 2000)
                                gridIndex = 1
                            }
                            "GRID" -> {
                                article.parentBlock = block
                                sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = if (gridIndex != 0) 2010 else 2011)
                                gridIndex = gridIndex xor 1
                            }
                            "ROW" -> {
                                article.parentBlock = block
                                sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = 2020)
                                gridIndex = 1
                            }
                        }
                    }
                    // Each COMPLEX block with articles ends with the topSeparator row.
                    sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = topSeparator)
                }
            }
        }
        val currentItemCount = AdapterHelper.getAdapterItemCount(sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
        // diff is fixed here, before the empty-page row below, so an empty first page still
        // returns false.
        val diff = currentItemCount - previousItemCount
        if (page == 0) {
            // An empty first page still gets one row without an item, so the adapter does not end
            // up empty.
            if (currentItemCount == 0) sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = bottomSeparator)
            val recyclerView = sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            val userVisible = sectionFragment.resumed
            val translation = recyclerView.context.dpToPx(20f)
            // Reveal the list if it is still hidden
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.post(RecyclerFocusRunnable(recyclerView, userVisible, translation, 100L, 50L, 500L))
            }
            (sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter)?.notifyDataSetChanged()
        } else if (diff > 0) (sectionFragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter)?.notifyItemRangeInserted(previousItemCount, diff)
        // The base class receives whether this page produced any new rows.
        return diff > 0
    }

}
