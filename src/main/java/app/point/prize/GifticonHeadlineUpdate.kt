/*
 * Update block for a DiffListAdapter that clears the adapter and then inserts the stored
 * gifticons, so the old contents are replaced rather than appended to.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Gifticon

class GifticonHeadlineUpdate(private val gifticons: ArrayList<Gifticon>) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItems(items = gifticons)
    }
}
