/*
 * Loads pages of votes for the poll whose id is in the intent, 20 at a time, and inserts them into
 * the recycler view with explicit range notifications. The first page adds a 6000 row and a 6010
 * row. Each non-empty page inserts its votes as 6020 rows just before the last row.
 */
package kr.alreto.app.activity

import api.ApiRequest
import api.ApiService
import kr.alreto.app.R
import kr.alreto.app.response.VoteListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class PollDetailLoader(val activity: PollDetailActivity) : ApiRequest<VoteListResponse>(activity) {

    override fun ApiService.request(page: Int): retrofit2.Call<VoteListResponse> {
        return getVoteList(
                activity.intent.getStringExtra("id"),
                activity.response?.lastSequence,
                page,
                20)
    }

    override fun success(response: VoteListResponse, paging: Int): Boolean {
        if (paging == 0) {
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 6000)
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 6010)
            // Notifies the two rows just appended at the end of the list; starting from an empty
            // adapter, the range begins at 0.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemRangeInserted(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - 2, 2)
        }
        val nextCount = response.voteList?.size ?: 0
        if (nextCount > 0) {
            // Inserting at itemCount - 1 places the votes above the 6010 row, so that row stays
            // last.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItems(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - 1, response.voteList, 6020)
            // itemCount is read after the insert. For example, 2 rows plus 20 votes gives a start
            // of 22 - 20 - 1 = 1.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemRangeInserted(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - nextCount - 1, nextCount)
        }
        return nextCount > 0
    }

}
