/*
 * Backs a search results list whose rows are a header, a keyword detail block and article rows,
 * chosen by view type code. Every inserted Article is also appended to a side list and given its
 * index there, so articles are numbered apart from headers. clear() empties the base items, the
 * side list and loadedIds together. While rows are bound, the adapter calls onNearEnd when the row
 * fifth from the end is bound.
 */
package app.feed

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.KeywordDetailHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.item.Article

class ArticleListAdapter constructor(
    private val keyword: String,
    private val groupKeyword: String,
    private val onNearEnd: (() -> Unit)?
) : DiffListAdapter() {

    var lastActionTime = 0L

    /**
     * True when lastActionTime is still 0 or is more than 500 ms old; with lastActionTime 10,000
     * it is false at 10,400 and true at 10,600.
     */
    fun isThrottleElapsed(): Boolean {
        return lastActionTime == 0L || lastActionTime < System.currentTimeMillis() - 500L
    }

    val loadedIds = arrayListOf<Int>()
    private val articles = arrayListOf<Article>()

    override fun insertItem(position: Int, item: Any?, viewType: Int) {
        super.insertItem(position, item, viewType)
        if (item is Article) {
            // Articles are always appended, whatever the position argument, so with a header at
            // adapter position 0 the first Article still gets position 0.
            item.position = articles.size
            articles.add(item)
        }
    }

    /**
     * All three lists are reset together, so Article numbering starts again from 0 after the next
     * insert.
     */
    override fun clear() {
        items.clear()
        loadedIds.clear()
        articles.clear()
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // Only the exact row itemCount - 5 triggers this: with 20 rows it is row 15. With fewer
        // than 5 rows the target is negative and the callback never runs, and each rebind of that
        // row calls it again.
        if (position ==itemCount - 5) {
            onNearEnd?.invoke()
        }
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> {
                return SearchMoreHeader(this)
            }

            1001 -> {
                return KeywordDetailHolder(this, 0, 2, 2)
            }

            // Search Article View Holder
            2000 -> {
                return SearchArticleViewHolder(this, keyword, groupKeyword)
            }

            else -> {
                throw ViewTypeErrors.nothingValueException(null)
            }
        }
    }
}
