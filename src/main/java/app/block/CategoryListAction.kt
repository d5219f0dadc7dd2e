/*
 * Fills the given adapter with a block's categories, all under view type 1000, the one type
 * CategoryBlockAdapter accepts.
 */
package app.block

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Block

class CategoryListAction(val block: Block) : (DiffListAdapter) -> Unit
{
    override fun invoke(adapter: DiffListAdapter)
    {
        adapter.insertItems(items = block.categoryList, viewType = 1000)
    }
}
