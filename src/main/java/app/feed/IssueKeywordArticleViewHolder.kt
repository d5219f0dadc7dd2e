/*
 * Binds one article row on the keyword-detail screen. Each bind stretches the row past the list's
 * side margins and picks which spacer view shows from the type of the row above. It then passes an
 * impression lambda with the position to FeedAdapter.markSeenAndRun and sets a click listener.
 * IssueKeywordGridViewHolder reuses all of this with its own layout.
 */
package app.feed

import android.view.ViewGroup
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.analytics.AnalyticsTracker
import app.block.ViewportUtils
import app.util.ViewUtils.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.Article

/**
 * The layout id is a parameter so subclasses can reuse the binding and tracking with a different
 * layout.
 */
open class IssueKeywordArticleViewHolder(adapter: DiffListAdapter, view: Int = R.layout.holder_search_issue_keyword_article): BindingHolder<Article>(adapter, view) {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: Article, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        itemView.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            // Negative margins cancel the side margins that ViewportUtils reports for the adapter,
            // so the row reaches the edges. The layout params must be MarginLayoutParams, or the
            // cast throws.
            leftMargin = -ViewportUtils.leftMargin(adapter)
            rightMargin = -ViewportUtils.rightMargin(adapter)
        }

        // For the first row this asks for position -1, and whatever itemTypeAt returns there
        // decides which spacer shows.
        val above = adapter.itemTypeAt(position - 1)

        // Exactly one of the default and separator spacers shows, with types 1010 and 1011 above
        // selecting the separator. The order spacer is independent of both and shows only under
        // type 1020.
        setVisible(itemView.findViewById(R.id.v_default_margin), above !in 1010..1011)
        setVisible(itemView.findViewById(R.id.v_separator_margin), above in 1010..1011)
        setVisible(itemView.findViewById(R.id.v_order_below_margin), above == 1020)

        (adapter as FeedAdapter).markSeenAndRun(position, {
            // The adapter must be a FeedAdapter. The lambda is handed over together with the
            // position, and markSeenAndRun decides whether it runs.
            AnalyticsTracker.track(
                itemContext,
                eventName = "KEYWORD_DETAIL_CONTENT_IMPRESSION",
                blockType = item.keywordDetail?.type,
                cellPosition = item.position.toString(),
                issueKeyword = (itemContext as KeywordDetailActivity).issueKeyword?.groupMainKeyword,
                issueRanking = (itemContext as KeywordDetailActivity).issueKeyword?.rank,
                contentType = item.type,
                articleId = item.articleId,
                providerId = item.providerId,
                providerName = item.providerName,
                categoryId = item.categoryId,
                displayType = item.displayType,
                recomType = item.recomType,
                recomScore = item.recomScore
            )
        })

        // setOnClickListener replaces the previous listener, so a recycled row always refers to
        // the item bound last.
        itemView.setOnClickListener(ItemClickListener(this, item))
    }
}
