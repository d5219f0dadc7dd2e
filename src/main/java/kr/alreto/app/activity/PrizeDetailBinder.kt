/*
 * Replaces all adapter content with the prize detail as a type 1000 row, followed by item-less
 * rows of types 2000 and 3000.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.PrizeDetailResponse

class PrizeDetailBinder(private val response: PrizeDetailResponse) : (DiffListAdapter) -> Unit {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(item = response.detail, viewType = 1000)
        adapter.insertItem(viewType = 2000)
        adapter.insertItem(viewType = 3000)
    }
}
