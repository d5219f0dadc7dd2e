/*
 * Rebuilds a list: a type 1000 row first, then one group per date in list order. Each group has a
 * formatted date row (2001) and the articles found for that date's codes (2000), with a 2002 row
 * between groups. The list ends with a 2010 row when no group was added, or a 3000 row otherwise.
 */
package app.callbacks

import androidx.collection.ArrayMap
import adapter.holder.DiffListAdapter
import app.prefs.AppPrefs
import kr.alreto.app.item.Article

class WeatherArticleBuilder(private val dates: ArrayList<String>, private val dateToCodes: ArrayMap<String, ArrayList<String>>, private val articlesById: ArrayMap<String, Article>) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(viewType = 1000)

        // Stays true until the first non-empty group is added, so 2002 rows appear only between
        // groups and never before the first one.
        var flag = true

        dates.forEach { date: String ->
            val articles = ArrayList<Article>()
            // Every date must have an entry in dateToCodes or the !! throws; codes missing from
            // articlesById are skipped silently.
            val codes = dateToCodes[date]!!

            codes.forEach {
                if (articlesById.containsKey(it)) {
                    articles.add(articlesById[it]!!)
                }
            }

            if (articles.size > 0) {
                if (!flag) {
                    adapter.insertItem(viewType = 2002)
                }

                adapter.insertItem(item = AppPrefs.formatDate(date, "yyyyMMdd", "yyyy년 M월 d일"), viewType = 2001)
                adapter.insertItems(items = articles, viewType = 2000)

                flag = false
            }
        }

        // A count of 1 means only the opening 1000 row exists, because no date produced any
        // articles.
        if (adapter.itemCount == 1) {
            adapter.insertItem(viewType = 2010)
        } else {
            adapter.insertItem(viewType = 3000)
        }
    }
}
