/*
 * Rebuilds a coupon list adapter from one response: first a header row holding the whole response,
 * then one row per coupon, then a closing row.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.CouponListResponse

class CouponListAction(private val response: CouponListResponse): ((DiffListAdapter) -> Unit) {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(item = response, viewType = 1000)

        if ((response.list?.size ?: 0) > 0) {
            adapter.insertItems(items = response.list, viewType = 2000)
        }

        // If only the header was added, the list was null or empty, so type 3000 is appended.
        // Otherwise type 4000 is appended, so three coupons give five rows.
        if (adapter.itemCount == 1) {
            adapter.insertItem(viewType = 3000)
        } else {
            adapter.insertItem(viewType = 4000)
        }
    }
}
