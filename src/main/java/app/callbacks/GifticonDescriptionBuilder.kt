/*
 * Rebuilds the gifticon detail list from scratch. The detail comes first, then one type-1 item per
 * non-null description entry, and a type-2 item only if at least one entry was added.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.GifticonUserDetailResponse

class GifticonDescriptionBuilder(
    private val response: GifticonUserDetailResponse
) : Function1<DiffListAdapter, Unit> {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(item = response.detail)
        val itemCount = adapter.getItemCount()
        response.detail!!.description?.forEach {
            if (it != null) {
                adapter.insertItem(item = it, viewType = 1)
            }
        }
        // Comparing with the count taken after the detail was inserted shows whether any
        // description item went in.
        if (itemCount != adapter.getItemCount()) {
            adapter.insertItem(viewType = 2)
        }
    }
}
