/*
 * Chooses a holder for each recent-article view-type code and keeps a section-id list that clear()
 * empties along with the items.
 */
package app.recent

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.ArticleHolder2
import app.block.MixedHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

class RecentArticleAdapter : DiffListAdapter() {

    val sectionIds = ArrayList<Int>()

    override fun clear() {
        items.clear()
        sectionIds.clear()
    }

    /**
     * Any code not listed throws from ViewTypeErrors instead of returning a default holder.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> MixedHolder(this, 3)
            2000 -> ArticleHolder2(this)
            // Only this code uses BindingHolder; the other layout-only codes use a plain
            // ItemHolder.
            2001 -> BindingHolder<Any>(this, R.layout.holder_recent_article_section)
            2002 -> ItemHolder<Any>(this, R.layout.holder_recent_article_separator)
            2010 -> ItemHolder<Any>(this, R.layout.holder_recent_article_empty)
            3000 -> ItemHolder<Any>(this, R.layout.holder_last_separator)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
