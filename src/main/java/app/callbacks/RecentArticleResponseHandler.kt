/*
 * Handles the recent-articles response. It always stops the pull-to-refresh spinner, then either
 * shows an error toast or applies the new list. On success, it indexes the returned articles by id
 * and reveals a hidden list with a posted focus runnable. It then hands the old id list, the id
 * map and the new index to the adapter's update callback.
 */
package app.callbacks

import android.view.View
import androidx.collection.ArrayMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.RecyclerFocusRunnable
import app.util.dpToPx
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.RecentArticleActivity
import kr.alreto.app.item.Article
import kr.alreto.app.response.ArticleResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import java.util.ArrayList

class RecentArticleResponseHandler(
    private val activity: RecentArticleActivity,
    private val list: ArrayList<String>,
    private val articleMap: ArrayMap<String, ArrayList<String>>
) : Function2<ArticleResponse?, Throwable?, Unit> {
    override fun invoke(response: ArticleResponse?, error: Throwable?) {
        // Done before any branch, so the spinner stops even on errors or an early return.
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        if (error == null) {
            // A response that is null, or unsuccessful without a message, gets the default network
            // error.
            if (!(response?.isSuccessful == true)
                && response?.message.isNullOrEmpty()
            ) {
                activity.showToast(R.string.default_network_error)
                return
            }

            if (response?.isSuccessful == true) {
                // A null list yields an empty map, and a repeated articleId keeps the last article
                // put.
                val incomingMap = ArrayMap<String, Article>().apply {
                    response.list?.forEach {
                        put(it.articleId, it)
                    }
                }

                val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                // 20 dp converted to pixels and passed to the reveal runnable.
                val trValues = rv.context.dpToPx(20f)

                // reveal the list with a staggered animation when it is not shown yet
                if (rv.visibility != View.VISIBLE) {
                    rv.post(RecyclerFocusRunnable(
                        rv,
                        true,
                        trValues,
                        100L,
                        50L,
                        500L
                    ))
                }

                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(
                    block = ArticleAnimCallback(list, articleMap, incomingMap)
                )
            } else {
                if (!response?.message.isNullOrEmpty()) {
                    activity.showToast(response?.message ?: "")
                }
            }
        } else {
            activity.showToast(R.string.default_network_error)
        }
    }
}
