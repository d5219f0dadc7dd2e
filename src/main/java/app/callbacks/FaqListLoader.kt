/*
 * Fetches the FAQ list for one category and rebuilds the FAQ recycler view from it. The list
 * always gets three fixed header rows, then the fetched entries and a footer row when there are
 * any. The selection is reset on every load.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import retrofit2.Call
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.response.FaqListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class FaqListLoader(private val faqCategory: String?,
                    private val activity: FaqActivity) : ApiRequest<FaqListResponse>(activity) {

    /**
     * faqCategory is passed as given, even if null, and the page number is ignored.
     */
    override fun ApiService.request(page: Int): Call<FaqListResponse> {
        return this.getFaqList(faqCategory)
    }

    override fun success(response: FaqListResponse, requestCode: Int): Boolean {
        // -1 marks no entry as selected, because the rows are about to be replaced.
        activity.selectedPosition = -1

        val mrv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        RecyclerViewDecorator.focusRecyclerView(mrv)

        val adapter = mrv.adapter
        if (adapter != null) {
            adapter.clear()

            // These three rows are added even when the response is empty.
            adapter.insertItem(viewType = 1000)
            adapter.insertItem(viewType = 1010)
            adapter.insertItem(viewType = 1020)

            val list = response.list

            // A null list counts as empty. Example: with 4 entries there are 3 + 4 + 1 = 8 rows,
            // and with none there are only 3.
            if ((list?.size ?: 0) > 0) {
                adapter.insertItems(items = response.list, viewType = 2000)
                adapter.insertItem(viewType = 1030)
            }

            // The adapter is refreshed in one pass after all inserts.
            adapter.notifyDataSetChanged()
        }
        // The result is always false.
        return false
    }
}
