/*
 * Loads handpicked article blocks into the activity's recycler view. Page 0 clears the adapter
 * first and redraws it whole, while later pages notify only the inserted range. The return value
 * reports whether anything was added, and complete always stops the pull-to-refresh spinner.
 */
package kr.alreto.app.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.RecyclerFocusRunnable
import api.ApiRequest
import api.ApiService
import app.callbacks.AdapterHelper
import kr.alreto.app.R
import kr.alreto.app.response.BlockResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call
import app.util.dpToPx

class HandpickMoreLoader(private val activity: HandpickMoreActivity) : ApiRequest<BlockResponse>(activity) {

	override fun ApiService.request(page: Int): Call<BlockResponse> {
		return getHandpickArticles(requestId, 20)
	}

	override fun success(response: BlockResponse,  page: Int): Boolean {
		if(page == 0) {
			activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.clear()
		}

		// The item counts before and after the inserts give the size of the inserted range used
		// for notification.
		val before: Int = AdapterHelper.getAdapterItemCount(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
		response.list?.forEach { block ->
			if ((block.blockList?.size ?: 0) > 0) {
				var picked = 0

				var i = 0
				while (i < block.blockList!!.size) {
					val item = block.blockList!![i]
					item.parentBlock = block

					if ((item.articleList?.size ?: 0) > 0) {
						val first = item.articleList!![0]
						first.parentBlock = item

						// The first sub-item that has articles inserts the whole block as one type
						// 12000 row, and each later one inserts just its first article as type
						// 12010. For example, with three sub-items where the second has no
						// articles, picked reaches 2 and the block yields a 12000 row, a 12010 row
						// and a trailing 1002 row.
						if (picked == 0)
							activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block, viewType = 12000)
						else
							activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = first, viewType = 12010)

						picked++
					}

					i++
				}

				// The type 1002 row follows only blocks that produced more than one row.
				if (picked > 1)
					activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1002)
			}
		}

		val after: Int = AdapterHelper.getAdapterItemCount(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
		val added = after - before

		if (page == 0) {
			// An empty first page still gets a single type 1002 row.
			if (after == 0)
				activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1002)

			// fade the list in the first time it becomes visible
			val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
			val translation = recyclerView.context.dpToPx(20f)
			// The fade-in runnable is posted only while the list is hidden, so later refreshes
			// don't replay it.
			if (recyclerView.visibility != View.VISIBLE) {
				recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
			}

			activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
		} else if (added > 0) {
			activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemRangeInserted(before, added)
		}

		// False tells the base request that this page added no rows.
		return added > 0
	}

	override fun complete(success: Boolean,  page: Int) {
		// The spinner is stopped after the base handling, whether the request succeeded or not.
		super.complete(success, page)

		activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
	}
}
