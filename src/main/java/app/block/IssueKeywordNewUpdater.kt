/*
 * Clears the adapter, flags each keyword as new when its 1-based position plus diff exceeds the
 * list size, then reinserts the list. For example, size 10, index 7, diff 3 gives 11 > 10, so
 * isNew. A null list throws at the !!.
 */
package app.block

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Block

class IssueKeywordNewUpdater(private val block: Block) :
    Function1<DiffListAdapter, Unit> {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.run {
            clear()
            val listSize = block.issueKeywordList!!.size

            block.issueKeywordList?.forEachIndexed { index, any ->
                any.isNew = index + 1 + any.diff > listSize
            }

            insertItems(items = block.issueKeywordList)
        }
    }
}
