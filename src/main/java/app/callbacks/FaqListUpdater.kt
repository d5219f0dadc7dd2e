/*
 * Rebuilds a FAQ adapter: it clears it, adds rows 1000 and 1010, then adds the FAQ items plus a
 * 1030 row, or a single 3000 row when the list is null or empty.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.FaqListResponse

class FaqListUpdater(val data: FaqListResponse) : Function1<DiffListAdapter, Unit> {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 1010)
        if ((data.list?.size ?: 0) > 0) {
            adapter.insertItems(items = data.list, viewType = 2000)
            adapter.insertItem(viewType = 1030)
        } else {
            adapter.insertItem(viewType = 3000)
        }
    }
}
