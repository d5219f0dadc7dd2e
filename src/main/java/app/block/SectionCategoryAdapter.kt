/*
 * Nested adapter that lists a section's categories and creates holders only for view type 1000,
 * throwing for any other type. Each holder casts its item to Category and attaches a
 * MainClickListener with this adapter, the holder, the category and its position.
 */
package app.block

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.MainClickListener
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R
import kr.alreto.app.item.Category
import kr.alreto.app.item.Section

class SectionCategoryAdapter(
    @JvmField
    val parentAdapter: DiffListAdapter,
    @JvmField val blockPosition: Int,
    @JvmField
    val section: Section?,
    @JvmField val clickEvent: String?,
    @JvmField val searchSource: String?
) :
    DiffListAdapter() {
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> SectionCategoryHolder()

            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    inner class SectionCategoryHolder :
        BindingHolder<Any>(this@SectionCategoryAdapter, R.layout.holder_block_text_category_item) {
        override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
            item as Category
            super.bindItem(item, position, payloads)

            itemView.setOnClickListener(MainClickListener(this@SectionCategoryAdapter, this, item, position))
        }

        override fun onPostBind() {
            // Shifts the row horizontally with scrolling; scrollOffsets[0] of 10 and
            // scrollProgress 0.5 give translationX 10.
            itemView.translationX =  scrollOffsets[0] * 2f * scrollProgress
        }
    }
}
