/*
 * Horizontal strip of point-mall category tabs owned by a PurchaseHeadlineHolder. Every view type
 * yields a PurchaseCategoryHolder. That holder compares its category with the headline's
 * selectedCategory to choose the default or the selected layout, and passes the headline,
 * category, holder and position to MainClickListener on click.
 */
package app.point.prize

import android.view.View
import android.widget.LinearLayout
import app.callbacks.MainClickListener
import kr.alreto.app.R
import kr.alreto.app.item.PointMallCategory
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

class PurchaseCategoryAdapter(val headlineHolder: PurchaseHeadlineHolder) : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return PurchaseCategoryHolder(headlineHolder, this)
    }

    class PurchaseCategoryHolder(val headline: PurchaseHeadlineHolder, adapter: PurchaseCategoryAdapter) : BindingHolder<Any>(adapter, R.layout.holder_point_prize_gifticon_purchase_category) {

        companion object {
            const val TYPE_DEFAULT = 0
        }

        override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
            (item as PointMallCategory).apply {
                super.bindItem(this, position, payloads)
                // Selection uses PointMallCategory's equality. The two containers switch with
                // INVISIBLE rather than GONE, so exactly one is visible while both keep their
                // space.
                val selected = this == headline.selectedCategory
                itemView.findViewById<LinearLayout>(R.id.container_default).apply {
                    visibility = if (selected) View.INVISIBLE else View.VISIBLE
                }
                itemView.findViewById<LinearLayout>(R.id.container_selected).apply {
                    visibility = if (selected.not()) View.INVISIBLE else View.VISIBLE
                }
                itemView.setOnClickListener(MainClickListener(headline, this, this@PurchaseCategoryHolder, position))
            }
        }
    }

} // class PurchaseCategoryAdapter
