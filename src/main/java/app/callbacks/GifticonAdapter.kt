/*
 * Supplies the row holders for the gifticon list by view type. Type 0 is a static header and type
 * 1 is a data-bound gifticon row that reacts to taps. Type 2 is the empty-state row and type 3 is
 * a separator, and any other type throws.
 */
package app.callbacks

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon

class GifticonAdapter : DiffListAdapter() {
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            0 -> {
                ItemHolder<Gifticon>(this, R.layout.holder_gifticon_list_header)
            }
            1 -> {
                object: BindingHolder<Gifticon>(this, R.layout.holder_gifticon) {
                    /**
                     * The click listener is set again on every bind, so a recycled holder always
                     * acts on the item it currently shows.
                     */
                    override fun bind(item: Gifticon, position: Int, payloads: List<Any>) {
                        super.bind(item, position, payloads)

                        itemView.setOnClickListener(ActionClickListener(this@GifticonAdapter, item))
                    }
                }
            }
            2 -> {
                ItemHolder<Gifticon>(this, R.layout.holder_gifticon_empty)
            }
            3 -> {
                ItemHolder<Gifticon>(this, R.layout.holder_gifticon_separator)
            }
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    var timestamp = 0L
}
