/*
 * Nested list adapter for a category block's items. It creates a single holder type, sizes each
 * holder's image frame and image square to imageSize when the holder is created, and on bind
 * attaches a click listener with the category and its position. Rows are shifted sideways after
 * binding according to the scroll state.
 */
package app.block

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.View
import app.callbacks.MainClickListener
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R
import kr.alreto.app.item.Category
import kr.alreto.app.item.Section
import kr.alreto.app.widget.SlideAnimatedImageView

class CategoryBlockAdapter(@JvmField val parentAdapter: DiffListAdapter, @JvmField val blockPosition: Int, val
imageSize: Int, @JvmField val section: Section?, @JvmField val clickEvent: String?, @JvmField val searchSource: String?) : DiffListAdapter()
{
    /**
     * View type 1000 is the only one accepted and any other throws, so items must be inserted with
     * that type, as CategoryListAction does.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType)
    {
        1000 ->
            CategoryBlockHolder()
        else -> throw ViewTypeErrors.nothingValueException(null)
    }

    inner class CategoryBlockHolder : BindingHolder<Any>(this@CategoryBlockAdapter, R.layout.holder_block_category_item)
    {
        override fun bind(data: Any, position: Int, payloads: List<Any>)
        {
            val category = data as Category
            super.bind(category, position, payloads)
            itemView.setOnClickListener(MainClickListener(this@CategoryBlockAdapter, this, category,
                    position))
        }

        override fun onPostBind()
        {
            // The shift is scrollProgress times twice the first scroll offset. With a progress of
            // 0.5 and an offset of 20, the row moves 20 px.
            itemView.translationX = scrollProgress * (scrollOffsets[0] * 2f)
        }

        /**
         * Sizing happens once per holder, since imageSize is fixed for the adapter.
         */
        init
        {
            itemView.findViewById<View>(R.id.rl_image).run {
                layoutParams.width = imageSize
                layoutParams.height = imageSize
            }
            itemView.findViewById<SlideAnimatedImageView>(R.id.iv_image).run {
                layoutParams.width = imageSize
                layoutParams.height = imageSize
            }
        }
    }
}
