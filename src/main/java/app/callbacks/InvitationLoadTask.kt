/*
 * Fetches the invitation data through ApiRequest and, on success, hands it to the recycler view's
 * adapter as an InvitationListAction. complete then stops the pull-to-refresh spinner whether the
 * request succeeded or failed.
 */
package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.activity.InvitationActivity
import kr.alreto.app.response.InvitationResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call

/**
 * Loads the user's invitation code and invitees and rebuilds InvitationActivity's list.
 */
class InvitationLoadTask(private val activity: InvitationActivity) : ApiRequest<InvitationResponse>(activity) {

    override fun ApiService.request(requestId: Int): Call<InvitationResponse> {
        return getInvitation()
    }

    override fun success(value: InvitationResponse, requestId: Int): Boolean {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        RecyclerViewDecorator.focusRecyclerView(rv)
        // With no adapter attached, the update is skipped and the list stays as it was.
        rv.adapter?.update(block = InvitationListAction(value))
        return false
    }

    override fun complete(success: Boolean, requestId: Int) {
        super.complete(success, requestId)
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }
}
