/*
 * Shows search results for the keyword passed in the "search" extra, closing at once if that
 * keyword is empty. onCreate wires up the header, back and top buttons, pull-to-refresh, and a
 * two-column grid that starts out hidden, then calls loadBlocks(true). loadBlocks asks the API for
 * result blocks and rebuilds the whole adapter from the response: a keyword header first, then
 * each recognised block with its articles, or a single empty-state row when there are no blocks.
 * It also sends analytics events when trackEvent is set. After the first successful response it
 * posts the runnable that reveals the list.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsTracker
import app.util.showToast
import app.callbacks.ArticleIterators
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.RecyclerViewHelper
import app.callbacks.ScrollTopClickListener
import app.callbacks.SearchSpanSizeLookup
import app.callbacks.SearchTopVisibilityAction
import app.callbacks.ArticleUtilKt
import app.feed.SearchAdapter
import app.launch.ViewAnimationToggler
import app.util.getStatusBarHeight
import app.util.ViewUtils
import animation.RecyclerFocusRunnable
import api.ApiServiceProvider
import api.ResponseHandler
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.response.BlockResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager

class SearchActivity : BaseActivity() {


    /**
     * Keyword from the "search" extra; set once in onCreate and reused for every request, header
     * row and analytics event.
     */
    @JvmField
    var searchKeyword: String? = null


    companion object {

        @JvmField
        val defaultValue = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        searchKeyword = intent.getStringExtra("search")

        // A missing or empty keyword closes the screen before any view or request is set up.
        if (TextUtils.isEmpty(searchKeyword)) {
            finish()
            return
        }

        // With a translucent status bar, the header's top margin and the list's top padding are
        // both increased by the status bar height, so the first rows stay below the status bar.
        if (ViewUtils.isTranslucentStatusBar(this)) {
            (findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams).topMargin = this.getStatusBarHeight()
            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop + this.getStatusBarHeight(), recyclerView.paddingRight, recyclerView.paddingBottom)
        }

        // The back button and container_top use the same listener class, told apart only by the
        // int argument (0 here, 1 below).
        findViewById<View>(R.id.rl_back).setOnClickListener(ScrollTopClickListener(this, 0))

        (findViewById<View>(R.id.refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(CallbackDispatcher(this))

        // Two spans per row, vertical, not reversed; SearchSpanSizeLookup decides how many of the
        // two spans each item takes.
        val layoutManager = ScrollNormalizeGridLayoutManager(this,
                2, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = SearchSpanSizeLookup(this)

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = SearchAdapter()

        // The list starts INVISIBLE so it is not shown before the first response arrives; see the
        // visibility check near the end of loadBlocks.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        findViewById<RelativeLayout>(R.id.container_top).setOnClickListener(ScrollTopClickListener(this, 1))

        // The scroll hook gets a ViewAnimationToggler over container_top, so scrolling of this
        // list drives that view's visibility through SearchTopVisibilityAction.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollUnit = SearchTopVisibilityAction(ViewAnimationToggler(findViewById<RelativeLayout>(R.id.container_top), false), this)

        loadBlocks(true)
    }


    /**
     * Turns the refresh spinner on, then queues the search request; the callback turns the spinner
     * off first in every branch. trackEvent only decides whether analytics events are sent, and
     * onCreate passes true.
     */
    fun loadBlocks(trackEvent: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        ApiServiceProvider.getApiService(this).searchArticles(searchKeyword).enqueue(ResponseHandler { response: BlockResponse?, error: Throwable? ->

            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

            // On a network error a toast is shown and the adapter is left as it was, so earlier
            // results stay on screen.
            if (error != null) {
                showToast(R.string.default_network_error)
            } else if (response != null) {
                // Each successful response clears the adapter first, so a refresh replaces the
                // rows instead of adding them again.
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                        ?.clear()

                findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                        ?.insertItem(item = searchKeyword.orEmpty(), viewType = 1000)

                // A null block list counts as size 0 and takes the empty-state branch below.
                if ((response.list?.size ?: 0) > 0) {
                    response.list?.forEachIndexed { index, block ->
                        block.position = index
                        // Only the three listed block types produce rows; any other type is
                        // skipped without a row or an event. Example: blocks [TREND_SEARCH with 3
                        // articles, an unknown type] give rows 1000, 3000, 4000, 4000, 4000, 1001,
                        // and the second block adds nothing.
                        when (block.type) {
                            "CATEGORY_SEARCH",
                            "TREND_SEARCH" -> {
                                // A block with a null or empty article list adds no rows and sends
                                // no count event.
                                if ((block.articleList?.size ?: 0) > 0) {
                                    findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                            ?.insertItem(item = block, viewType = 3000)

                                    for (data in ArticleIterators.articleIterator(block)) {
                                        val article = data as Article
                                        // Each article is linked back to its block before it is
                                        // inserted.
                                        article.parentBlock = (block)

                                        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                                ?.insertItem(item = article, viewType = 4000)
                                    }

                                    // A row with view type 1001 and no item closes every non-empty
                                    // block.
                                    findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                            ?.insertItem(viewType = 1001)

                                    if (trackEvent) {
                                        // The count event takes categoryId from the block's first
                                        // article and sends the article count as a string.
                                        AnalyticsTracker.track(this, "SEARCH_MENU_SEARCH_RESULT_COUNT", categoryId = (ArticleUtilKt.getArticle(block, 0) as Article).categoryId, searchKeyword = searchKeyword, blockType = block.type, searchResultCount = block.articleList!!.size.toString())
                                    }
                                }
                            }
                            "ARTICLE_VIDEO" -> {
                                // Same row sequence as the search blocks above, except that the
                                // articles use view type 4020 instead of 4000.
                                if ((block.articleList?.size ?: 0) > 0) {
                                    findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                            ?.insertItem(item = block, viewType = 3000)

                                    for (data in ArticleIterators.articleIterator(block)) {
                                        val article = data as Article
                                        article.parentBlock = (block)

                                        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                                ?.insertItem(item = article, viewType = 4020)
                                    }

                                    findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                            ?.insertItem(viewType = 1001)

                                    if (trackEvent) {
                                        AnalyticsTracker.track(this, "SEARCH_MENU_SEARCH_RESULT_COUNT", categoryId = (ArticleUtilKt.getArticle(block, 0) as Article).categoryId, searchKeyword = searchKeyword, blockType = block.type, searchResultCount = block.articleList!!.size.toString())
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }

                    // Sent whenever the response had at least one block, even if every block was
                    // skipped and only the header row was added.
                    if (trackEvent) {
                        AnalyticsTracker.track(this, "SEARCH_MENU_SEARCH_RESULT", searchKeyword = searchKeyword)
                    }
                } else {

                    // With no blocks, the list is just the keyword header plus one 2000 row.
                    findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                            ?.insertItem(viewType = 2000)

                    if (trackEvent) {
                        AnalyticsTracker.track(this, "SEARCH_MENU_SEARCH_RESULT_NONE", searchKeyword = searchKeyword)
                    }
                }

                // Reveals the still hidden list with an entry animation
                val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                val translation = RecyclerViewHelper.getDpToPx(recyclerView, "recycler_view",
                        "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                        20f, recyclerView, "recyclerView")
                // The reveal runnable is posted only while the list is not VISIBLE; onCreate
                // leaves it INVISIBLE before the first load.
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
                }

                // A single full-data change notice after all the inserts, so the adapter redraws
                // with the rebuilt rows.
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            } else {
                // A response with neither an error nor a body closes the screen.
                finish()
            }
        })
    }
}
