/*
 * Nested adapter for a tag block's chips. It exposes the parent adapter, block position and
 * section as fields, and creates TagItemHolder only for view type 1000, throwing on any other
 * type.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.MainClickListener
import kotlinx.android.synthetic.main.holder_block_tag_item.view.*
import kr.alreto.app.R
import kr.alreto.app.item.Section

class TagItemAdapter(
    @JvmField
    val parentAdapter: DiffListAdapter,
    @JvmField val blockPosition: Int,
    @JvmField val section: Section?
) : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> TagItemHolder()
            else -> throw IllegalStateException()
        }
    }

    inner class TagItemHolder : ItemHolder<String>(
        this@TagItemAdapter,
        R.layout.holder_block_tag_item
    ) {
        override fun bindItem(item: String, position: Int, payloads: MutableList<Any>) {
            super.bindItem(item, position, payloads)

            // Tags are trimmed before display and click, so " news " shows as "#news".
            val tag = item.trim()

            itemView.tv_tag.text = "#$tag"

            itemView.setOnClickListener(
                MainClickListener(this@TagItemAdapter, this, position, tag)
            )
        }

        /**
         * After binding, the chip is shifted horizontally by twice scrollOffsets[0] times
         * scrollProgress.
         */
        override fun onPostBind() {
            itemView.setTranslationX(scrollOffsets[0] * 2 * scrollProgress)
        }
    }
}
