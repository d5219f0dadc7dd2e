/*
 * Acts as a function applied to an ItemHolder; it gives the holder's item view a
 * BlockClickListener carrying the listener, the block and that holder.
 */
package app.block

import adapter.holder.ItemHolder
import app.callbacks.BlockClickListener
import kr.alreto.app.item.Block

class BlockClickBinder(private val listener: IssueKeywordHolder, private val block: Block) :
    (ItemHolder<*>) -> Unit {
    override fun invoke(holder: ItemHolder<*>) {
        holder.run {
            itemView.setOnClickListener(
                BlockClickListener(
                    listener,
                    block,
                    this
                )
            )
        }
    }
}
