/*
 * Binds an article row through the parent class, then hides the top divider when previousPosition
 * equals 1000 and shows it for any other value.
 */
package app.block

import android.view.View
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Article

open class ArticleHolder : ArticleHolder2 {

    constructor(adapter: DiffListAdapter, mode: Int) : super(adapter, mode)

    override fun bindArticle(item: Article, position: Int, payloads: List<Any>) {
        super.bindArticle(item, position, payloads)
        itemView.findViewById<RelativeLayout>(R.id.container_top_divider).visibility = if (previousPosition == 1000) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
