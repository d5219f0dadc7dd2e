package app.block

import kr.alreto.app.item.Block
import adapter.holder.DiffListAdapter

/**
 * Adds the block's article list to the adapter.
 */
class ArticleListFiller(
    private val block: Block
) : (DiffListAdapter) -> Unit {

    /**
     * block.articleList is read when the filler runs, not when it is constructed.
     */
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItems(items = block.articleList)
    }
}
