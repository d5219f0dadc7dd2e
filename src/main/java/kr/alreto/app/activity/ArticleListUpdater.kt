/*
 * Rebuilds the adapter from scratch: the activity's own article goes first as type 1000, then each
 * response article, stamped with its index, as type 2000.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.ArticleResponse

class ArticleListUpdater(private val activity : YoutubeViewActivity, private val response : ArticleResponse?) : (DiffListAdapter) -> Unit {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()

        adapter.insertItem(item = activity.article, viewType = 1000)

        // A null response or list leaves only the activity's article in the adapter.
        response?.list?.forEachIndexed { i, article ->
            article.position = i
            adapter.insertItem(item = article, viewType = 2000)
        }
    }
}
