package app.callbacks

import adapter.holder.DiffListAdapter
import androidx.collection.ArrayMap
import kr.alreto.app.item.Article

/**
 * Rebuilds the recent-article list: the header, then per day its title and the articles the server
 * returned for that day's ids (in the order they were opened), a separator between days, the empty
 * row when no article is left, and the closing separator. The adapter's diff animates the change.
 */
class ArticleAnimCallback(
    private val days: ArrayList<String>,
    private val articleMap: ArrayMap<String, ArrayList<String>>,
    private val articles: ArrayMap<String, Article>
) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(viewType = 1000)
        var shown = 0
        for (day in days) {
            val dayArticles = articleMap[day].orEmpty().mapNotNull { articles[it] }
            if (dayArticles.isEmpty()) continue
            if (shown > 0) adapter.insertItem(viewType = 2002)
            adapter.insertItem(item = day, viewType = 2001)
            dayArticles.forEach { adapter.insertItem(item = it, viewType = 2000) }
            shown += dayArticles.size
        }
        if (shown == 0) adapter.insertItem(viewType = 2010)
        adapter.insertItem(viewType = 3000)
    }
}
