/*
 * Adapter action that inserts the block's article list into whichever DiffListAdapter it is
 * invoked on.
 */
package app.block

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Block

class ArticleListBinder(block: Block) : (DiffListAdapter) -> Unit {
    private val block: Block

    init {
        this.block = block
    }

    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItems(items = block.articleList)
    }
}
