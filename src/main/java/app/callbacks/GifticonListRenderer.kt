/*
 * Fills a DiffListAdapter from a gifticon list response: a header row, one row per gifticon, then
 * one closing row.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.GifticonListResponse

class GifticonListRenderer(private val response: GifticonListResponse) : Function1<DiffListAdapter, Unit> {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()

        adapter.insertItem(viewType = 0)

        // A null list adds no rows.
        response.list?.forEach {
            adapter.insertItem(item = it, viewType = 1)
        }

        // A count of 1 means only the header exists, so viewType 2 marks the empty case and 3
        // follows real items.
        if (adapter.itemCount == 1) {
            adapter.insertItem(viewType = 2)
        } else {
            adapter.insertItem(viewType = 3)
        }
    }
}
