/*
 * Fetches one FAQ detail and inserts it into the list at the index held in the shared IntRef. It
 * then scrolls so the row above it lines up under the header.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.response.FaqDetailResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class FaqDetailLoader(
    private val articleId: String?,
    private val activity: FaqActivity,
    private val pageHolder: Ref.IntRef
) : ApiRequest<FaqDetailResponse>(activity) {
    override fun ApiService.request(type: Int) = getFaqDetail(articleId)
    override fun success(response: FaqDetailResponse, type: Int): Boolean {
        activity.selectedPosition = pageHolder.element
        // 2010 is the view type of the FAQ detail item
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            .adapter
            ?.insertItem(pageHolder.element, response, 2010)
        // With element 3, the detail lands at index 3, row 2 is redrawn, and row 2 later becomes
        // the scroll target.
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(pageHolder.element - 1)
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemInserted(pageHolder.element)

        activity.launch(Dispatchers.Main) {
            FaqScrollCoroutine2(activity, pageHolder).run()
        }
        return false
    }

    /**
     * isLoading is cleared after the base completion runs, whether or not the request succeeded.
     */
    override fun complete(success: Boolean, type: Int) {
        super.complete(success, type)
        activity.isLoading = false
    }
}
