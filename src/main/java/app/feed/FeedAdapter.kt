/*
 * Builds feed holders from view-type codes, records every inserted Article in its own list, and
 * asks for more items as binding nears the end. runThrottled and markSeenAndRun are gates whose
 * state lives in the adapter. A time gate and an id gate, and clear() resets the id and article
 * lists together with the items.
 */
package app.feed

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.KeywordDetailHolder
import app.block.MixedHolder
import app.callbacks.ViewTypeErrors
import app.holder.TypedHolder
import kr.alreto.app.R
import kr.alreto.app.item.Article

class FeedAdapter(val loadMoreAction: (() -> Unit)? = null) : DiffListAdapter() {

    var lastLoadTime: Long = 0L

    val seenIds = ArrayList<Int>()
    val articles = ArrayList<Article>()

    // Runs the action at most once per 500 ms.
    fun runThrottled(action: () -> Unit) {
        // A zero time lets the first call through. Later calls need strictly more than 500 ms
        // since the last run, so a call at 10500 after one at 10000 is skipped. clear() leaves
        // this time as it is.
        if (lastLoadTime == 0L || lastLoadTime < System.currentTimeMillis() - 500) {
            lastLoadTime = System.currentTimeMillis()
            action()
        }
    }

    fun markSeenAndRun(id: Int, action: () -> Unit) {
        // A linear search. An id already recorded skips the action until clear() empties the list.
        if (!seenIds.contains(id)) {
            seenIds.add(id)
            action()
        }
    }

    override fun insertItem(position: Int, item: Any?, extra: Int) {
        super.insertItem(position, item, extra)
        if (item is Article) {
            // The number counts the articles added so far, not the adapter position, so the first
            // Article gets 0 even when it is inserted at position 3.
            item.position = articles.size
            articles.add(item)
        }
    }

    override fun clear() {
        items.clear()
        seenIds.clear()
        articles.clear()
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position)
        // Request more items when the fifth-last position gets bound.
        if (position == itemCount-5) {
            loadMoreAction?.invoke()
        }
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        // Codes 4000 and 4001 share one holder. Any code not listed throws instead of falling back
        // to a default.
        return when (viewType) {
            1000 -> TypedHolder(this, 3)
            1002 -> IssueKeywordHeader(this)
            2000 -> IssueKeywordBigViewHolder(this)
            3000 -> IssueKeywordArticleViewHolder(this)
            4000, 4001 -> IssueKeywordGridViewHolder(this)
            1020 -> KeywordDetailHolder(this, type = 6)
            5000 -> MixedHolder(this, 5)
            6001 -> TypedHolder(this, 2)
            6000 -> KeywordDetailHolder(this, type = 5)

            1010 -> ItemHolder<Any>(this, R.layout.holder_separator_24)
            1011 -> ItemHolder<Any>(this, R.layout.holder_separator_48)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
