/*
 * Binds the gifticon purchase headline, with category tabs on top and the selected category's
 * gifticons below. selectedCategory is the shared state. bindItem resets it to the first category
 * when it is null or absent from the new list, the tabs read it, and bindGifticonList rebuilds the
 * lower list from it, so it must be set before that call.
 */
package app.point.prize

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.MainClickListener
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.item.PointMallCategory
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

class PurchaseHeadlineHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_point_prize_gifticon_purchase_headline) {

    @JvmField
    var selectedCategory: PointMallCategory? = null

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        // The list must be non-empty, because a reset reads index 0.
        val arrayList = item as ArrayList<PointMallCategory>
        super.bindItem(arrayList, position, payloads)
        // For example, if B was selected and the new list is [A, C], the selection resets to A;
        // with [A, B], B stays selected.
        if (arrayList.any { it == selectedCategory }.not() || selectedCategory == null) {
            selectedCategory = arrayList[0]
        }
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_category).apply {
            layoutManager = ScrollNormalizeLinearLayoutManager(itemContext, LinearLayoutManager.HORIZONTAL, false)
            // Every bind creates a new layout manager and adapter, so the tab list starts fresh
            // each time.
            adapter = PurchaseCategoryAdapter(this@PurchaseHeadlineHolder)
            adapter?.update { dataList ->
                dataList.clear()
                dataList.insertItems(items = arrayList)
            }
        }
        bindGifticonList()
    }

    /**
     * Call after changing selectedCategory to rebuild the lower list, again with a new adapter and
     * layout manager.
     */
    fun bindGifticonList() {
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view_gifticon).apply {
            layoutManager = ScrollNormalizeLinearLayoutManager(itemContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = GifticonPurchaseAdapter(this@PurchaseHeadlineHolder)
            adapter?.update { dataList ->
                dataList.clear()
                dataList.insertItems(items = selectedCategory?.list)
            }
        }
    }

    class GifticonPurchaseAdapter(val headline: PurchaseHeadlineHolder) : DiffListAdapter() {

        override fun createHolder(viewType: Int): ItemHolder<*> {
            return GifticonPurchaseHolder(headline, this)
        }

        class GifticonPurchaseHolder(val headline: PurchaseHeadlineHolder, adapter: GifticonPurchaseAdapter) : BindingHolder<Any>(adapter, R.layout.holder_point_prize_gifticon_purchase) {

            companion object {
                const val TYPE_DEFAULT = 0
            }

            override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
                (item as Gifticon).apply {
                    super.bindItem(this, position, payloads)
                    // Clicks pass the holder, gifticon, headline and position to
                    // MainClickListener, using a different argument order from the category tabs.
                    itemView.setOnClickListener(MainClickListener(this@GifticonPurchaseHolder, this, headline, position))
                }
            } // fun bindItem

        } // class GifticonPurchaseHolder

    } // class GifticonPurchaseAdapter

} // class PurchaseHeadlineHolder
