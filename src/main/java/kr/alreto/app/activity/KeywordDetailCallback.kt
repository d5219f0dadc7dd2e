/*
 * Fetches keyword-detail pages of 20 items using the activity's issueKeyword numbers and sortType.
 * On success it resets the list for page 0, then passes row building to KeywordItemsLambda through
 * adapter.update. The IntRef shared with that lambda carries back how many rows were added, and
 * success returns true only when that count is positive. complete always clears the refresh
 * spinner, and an error on the first page shows a toast and closes the activity.
 */
package kr.alreto.app.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import app.util.showToast
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.response.KeywordDetailResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call
import animation.RecyclerFocusRunnable

class KeywordDetailCallback(val activity: KeywordDetailActivity) : ApiRequest<KeywordDetailResponse>(activity) {
    override fun ApiService.request(page: Int): Call<KeywordDetailResponse> =
            getKeywordDetail(
                    activity.issueKeyword?.pullNumber,
                    activity.issueKeyword?.groupKeywordNumber,
                    activity.sortType,
                    page,
                    20
            )

    override fun success(response: KeywordDetailResponse, page: Int): Boolean {
        // KeywordItemsLambda writes this inside adapter.update and it is read at the return; it
        // stays 0 when the response list is null or empty.
        val addedCount = Ref.IntRef()
        val listSize = (response.list?.size ?: 0)
        if (listSize > 0) {
            // On the first page the old rows are cleared, the view scrolls to the top, and 1002
            // and 1020 rows are seeded ahead of the new items.
            if (page == 0) {
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollToPosition(0)
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.clear()
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1002)
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1020)
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            }

            val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.post(RecyclerFocusRunnable(recyclerView, true, 0.0f, 100L, 50L, 500L))
            }

            // Without an adapter nothing can be inserted, so the page counts as yielding nothing.
            val adapter = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter ?: return false
            adapter.update(block = KeywordItemsLambda(response, addedCount, page))
        }
        // For example, a page whose blocks all have a null type adds 0 rows and returns false.
        return addedCount.element > 0
    }

    override fun complete(isSuccess: Boolean, page: Int) {
        super.complete(isSuccess, page)
        // complete receives both outcomes, so the spinner stops after a failure as well as after a
        // success.
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun error(response: KeywordDetailResponse?, page: Int) {
        super.error(response, page)
        // Only a failed first page closes the screen; a failed later page leaves the rows already
        // shown.
        if (page == 0) {
            activity.showToast("\uac80\uc0c9 \uacb0\uacfc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4")
            activity.finish()
        }
    }
}
