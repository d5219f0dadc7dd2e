/*
 * Loads pages of search results for SearchMoreActivity and writes them straight into its list.
 * Each request sends the activity's search fields, the page and a size of 20. On success, page 0
 * clears the adapter and adds a header with the search text, and every article then goes in as a
 * type 2000 row. The adapter gets a full refresh on page 0 and a range insert on later pages. An
 * empty first page shows a toast and closes the activity, and complete stops the pull-to-refresh
 * spinner.
 */
package kr.alreto.app.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.RecyclerFocusRunnable
import api.ApiRequest
import api.ApiService
import app.callbacks.RecyclerViewHelper
import kr.alreto.app.R
import kr.alreto.app.response.ArticleResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.binding.html.AppUtils
import app.callbacks.AdapterHelper
import app.util.showToast

class SearchMoreLoadCallback(private val activity: SearchMoreActivity) : ApiRequest<ArticleResponse>(activity) {

    override fun ApiService.request(page: Int): retrofit2.Call<ArticleResponse> =
        searchMoreArticles(
            activity.search,
            activity.keyword,
            activity.category,
            activity.type,
            activity.tag,
            page,
            20
        )

    override fun success(response: ArticleResponse, page: Int): Boolean {
        // Starts as the response size and is later reset to the number of rows actually added.
        var replaceCount = response.list?.size ?: 0
        var articleCount = 0

        if (page == 0) {
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.clear()

            // A null search string becomes an empty header.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                ?.insertItem(item = activity.search ?: "", viewType = 1000)
        }

        if (replaceCount > 0) {
            // Read before inserting, so it marks the position where the new rows start.
            articleCount = AdapterHelper.getAdapterItemCount(
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            )

            response.list?.forEach { article ->
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                    ?.insertItem(item = article, viewType = 2000)
            }

            // Rows added equal the count after insertion minus the count before; 41 items after
            // and 21 before give 20.
            replaceCount = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - articleCount

            if (page == 0) {
                // The first page reveals the hidden list with the same focus animation the
                // alarm-settings screen uses.
                val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                // Slide-in offset for the focus animation of the list items
                val translation = RecyclerViewHelper.getDpToPx(
                    recyclerView,
                    "recycler_view",
                    "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                    20f,
                    recyclerView,
                    "recyclerView"
                )
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
                }

                // Page 0 replaced the whole list, so a full refresh is used.
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.notifyDataSetChanged()
            } else if (replaceCount > 0) {
                // Later pages notify only the new range, for example 20 rows starting at position
                // 21.
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!
                    .notifyItemRangeInserted(articleCount, replaceCount)
            }
        } else if (page == 0) {
            // No results on the first page: the toast says there are no search results, and the
            // screen closes.
            activity.showToast("검색 결과가 없습니다")
            activity.finish()
        }

        // True only when this call added rows.
        return replaceCount > 0
    }

    override fun complete(success: Boolean, page: Int) {
        // The spinner is stopped after the base class has run, whatever the success flag is.
        super.complete(success, page)
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setRefreshing(false)
    }
}
