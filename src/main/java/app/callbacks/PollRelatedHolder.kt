package app.callbacks

import adapter.holder.BindingHolder
import android.view.View
import androidx.annotation.LayoutRes
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Article

/**
 * One related article under the poll, as a text row or a thumbnail card. The first and last rows
 * of the run get the outer paddings; a tap opens the article. Thumbnail cards are [ArticleListHost]s.
 */
open class PollRelatedHolder(
    private val activity: PollDetailActivity,
    private val detailAdapter: PollDetailAdapter,
    @LayoutRes layoutRes: Int
) : BindingHolder<Any>(detailAdapter, layoutRes) {

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)
        val article = item as Article
        val isFirst = position == 0 || detailAdapter.getItem(position - 1) !is Article
        val isLast = position == detailAdapter.itemCount - 1 || detailAdapter.getItem(position + 1) !is Article
        itemView.findViewById<View>(R.id.container_first_child_padding).setVisible(isFirst)
        itemView.findViewById<View>(R.id.container_last_child_padding).setVisible(isLast)
        itemView.findViewById<View>(R.id.container_last_child_margin).setVisible(isLast)

        itemView.setOnClickListener(if (this is ArticleListHost) BlockClickListener(this, article, activity) else BlockClickListener(this, article, activity))
        // Each article is reported as shown once per screen.
        if (detailAdapter.shownArticles.add(article)) {
            if (this is ArticleListHost) PollRelatedImpressionLogger(this, article, activity).invoke()
            else PollRelatedImpressionTracker(this, article, activity).invoke()
        }
    }
}
