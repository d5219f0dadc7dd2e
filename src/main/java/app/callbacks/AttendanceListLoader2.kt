/*
 * Loads the attendance detail from ApiService and shows it in the activity's recycler view.
 * ApiRequest calls request to build the call, success when a response arrives and complete at the
 * end. The response is handed to the adapter through AttendanceListLoader, and complete always
 * stops the pull-to-refresh spinner.
 */
package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import retrofit2.Call
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.activity.AttendanceActivity
import kr.alreto.app.response.AttendanceResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class AttendanceListLoader2(activity: AttendanceActivity) : ApiRequest<AttendanceResponse>(activity) {

    private val activity = activity

    /**
     * The page number is ignored, so every page asks for the same attendance detail.
     */
    override fun ApiService.request(page: Int): Call<AttendanceResponse> {
        return this.getAttendanceDetail()
    }

    override fun success(response: AttendanceResponse, requestCode: Int): Boolean {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        RecyclerViewDecorator.focusRecyclerView(rv)

        // With no adapter attached, the response is dropped, but the list is still focused.
        val adapter = rv.adapter
        if (adapter != null) {
            adapter.update(block = AttendanceListLoader(response, activity))
        }
        // The result is always false, whatever the adapter did.
        return false
    }

    override fun complete(success: Boolean, requestCode: Int) {
        // The parent's completion handling runs first; then the spinner stops whether or not the
        // request succeeded.
        super.complete(success, requestCode)

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refresh.isRefreshing = false
    }
}
