/*
 * Update block for a DiffListAdapter, used by HalfGifticonHeadlineHolder. It clears the adapter
 * first, then inserts the stored gifticons, replacing whatever was shown before.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Gifticon

class GifticonListUpdate(private val gifticons: ArrayList<Gifticon>) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItems(items = gifticons)
    }
}
