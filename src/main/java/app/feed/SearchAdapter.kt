/*
 * Maps search view-type codes to holders and keeps a refresh time and a list of seen ids for
 * callers to consult. The refresh gate is split in two: a caller checks canRefresh() and must then
 * call markRefreshed() itself.
 */
package app.feed

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.ArticleGridHolder2
import app.block.KeywordDetailHolder
import app.block.MixedHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

class SearchAdapter : DiffListAdapter() {

    var lastRefreshTime: Long = 0L

    val seenIds = ArrayList<Int>()

    // True when no refresh happened within the last 500 ms.
    fun canRefresh() = lastRefreshTime == 0L || lastRefreshTime < System.currentTimeMillis() - 500

    fun markRefreshed() {
        lastRefreshTime = System.currentTimeMillis()
    }

    fun isSeen(id: Int): Boolean {
        // Nothing in this class adds ids; callers fill seenIds directly.
        return seenIds.contains(id)
    }

    /**
     * The refresh time is kept, so the gate still holds after a clear.
     */
    override fun clear() {
        items.clear()
        seenIds.clear()
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> SearchHeaderViewHolder(this)
            1001 -> KeywordDetailHolder(this, 0, 2, 2)
            2000 -> ItemHolder<Any>(this, R.layout.holder_search_article_empty)
            3000 -> MixedHolder(this, 4)
            4000 -> SearchArticleViewHolder(this, impressionEvent = "SEARCH_MENU_CONTENT_IMPRESSION", clickEvent = "SEARCH_MENU_CONTENT_CLICK")
            4020 -> ArticleGridHolder2(this)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
