/*
 * Maps the four coupon-list view types to holders. Header and coupon rows get binding holders,
 * empty and separator rows get plain item holders over their layouts, and any other view type
 * throws.
 */
package app.coupon.list

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

class CouponListAdapter : DiffListAdapter() {
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            VIEW_TYPE_HEADER -> BindingHolder<Any>(this, R.layout.holder_coupon_list_header)
            VIEW_TYPE_COUPON -> BindingHolder<Any>(this, R.layout.holder_coupon_list)
            VIEW_TYPE_COUPON_EMPTY -> ItemHolder<Any>(this, R.layout.holder_coupon_list_empty)
            VIEW_TYPE_SEPARATOR -> ItemHolder<Any>(this, R.layout.holder_point_list_separator)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    /**
     * Distinct view-type ids that items must report for createHolder to build a holder.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 1000
        const val VIEW_TYPE_COUPON = 2000
        const val VIEW_TYPE_COUPON_EMPTY = 3000
        const val VIEW_TYPE_SEPARATOR = 4000
    }
}
