/*
 * Loads the FAQ list filtered by the activity's current keyword and passes the result to the
 * recycler view's adapter through a FaqListUpdater. When the list is not yet visible, it also
 * posts a RecyclerFocusRunnable with a 20 dp translation and three timing arguments.
 */
package app.callbacks

import android.view.View
import animation.RecyclerFocusRunnable
import api.ApiRequest
import api.ApiService
import app.util.dpToPx
import kr.alreto.app.R
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.response.FaqListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call

class FaqListLoader2(
    private val activity: FaqSearchActivity
) : ApiRequest<FaqListResponse>(activity) {

    /**
     * The keyword is read when the call is built, so typing after the request has started only
     * affects the next request.
     */
    override fun ApiService.request(order: Int): Call<FaqListResponse> {
        return getFaqList(search = activity.keyword)
    }

    override fun success(response: FaqListResponse, order: Int): Boolean {
        val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // Fades and slides the items in when the list is shown for the first time.
        val translation = recyclerView.context.dpToPx(20f)
        if (recyclerView.visibility != View.VISIBLE) {
            // Posting defers the runnable until after this method returns, so it runs after the
            // adapter update below.
            recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
        }
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = FaqListUpdater(response))
        return false
    }

}
