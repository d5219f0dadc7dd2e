package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.CouponListResponse

/**
 * Rebuilds the list as a 1000 header, one 2000 row per coupon, then a 3000 row if a() returns 1,
 * else 4000.
 */
class CouponListAction(private val response: CouponListResponse): ((DiffListAdapter) -> Unit) {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.addItem(item = response, viewType = 1000)

        if ((response.list?.size ?: 0) > 0) {
            adapter.addItems(items = response.list, viewType = 2000)
        }

        if (adapter.a() == 1) {
            adapter.addItem(viewType = 3000)
        } else {
            adapter.addItem(viewType = 4000)
        }
    }
}
