/*
 * Fetches the detail of one FAQ entry and opens it inline, directly under the row that was tapped.
 * listRef is a shared mutable position that is read only when the response arrives: the detail row
 * goes in at that index, and the row just above it is refreshed. After the insert, a coroutine on
 * the main dispatcher scrolls the opened row into view. Completion clears the activity's loading
 * flag after both success and failure, so another request can start.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.response.FaqDetailResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call

class FaqDetailCallback(val faqId: String?,
                        private val activity: FaqSearchActivity,
                        private val listRef: Ref.IntRef) : ApiRequest<FaqDetailResponse>(activity)
{
    override fun complete(success: Boolean, code: Int) {
        super.complete(success, code)

        activity.isLoading = false
    }

    override fun ApiService.request(attempt: Int): Call<FaqDetailResponse> {
        return this.getFaqDetail(faqId)
    }

    override fun success(response: FaqDetailResponse, attempt: Int): Boolean {
        // Record the selected position before inserting, so the activity tracks which row is open.
        activity.selectedPosition = listRef.element

        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .adapter?.insertItem(listRef.element, response, 2010)
        // The tapped row sits one index above the inserted detail. For example, with
        // listRef.element at 4, row 3 is redrawn and the detail appears at index 4.
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .adapter?.notifyItemChanged(listRef.element - 1)
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .adapter?.notifyItemInserted(listRef.element)

        // The scroll is started last, after the insert has been announced, so that the coroutine
        // measures a list that already contains the detail row.
        activity.launch(Dispatchers.Main) {
            FaqScrollCoroutine(activity, listRef)
        }

        return false
    }
}
