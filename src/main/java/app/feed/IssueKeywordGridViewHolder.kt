/*
 * Lays out an article row as one cell of a two-column grid, reusing the parent's binding,
 * impression tracking and click handling with its own layout. The image size is fixed once per
 * holder from the RecyclerView's width. Each bind then adds a header spacer and sets edge margins
 * according to the view type.
 */
package app.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import app.util.ViewUtils.setVisible
import kr.alreto.app.R
import kr.alreto.app.item.Article

open class IssueKeywordGridViewHolder(adapter: DiffListAdapter): IssueKeywordArticleViewHolder(adapter, R.layout.holder_search_issue_keyword_article_grid) {
    /**
     * Runs once per created holder, so the size follows the RecyclerView's measured width at that
     * moment, and recyclerView must be non-null. For example, a 1080 px width minus 48 px
     * paddingLeft gives 1032. With 24 px paddingTop on ll_news_content, the image is 516 − 24 =
     * 492 px wide and 276 px high.
     */
    init {
        val parentView = adapter.recyclerView!!
        val screenWidth = parentView.measuredWidth - parentView.paddingLeft

        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = ((screenWidth / 2f) - itemView.findViewById<LinearLayout>(R.id.ll_news_content).paddingTop).toInt()
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()

        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width = ((screenWidth / 2f) - itemView.findViewById<LinearLayout>(R.id.ll_news_content).paddingTop).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = (itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width * 0.5625f).toInt()
    }

    override fun bind(item: Article, position: Int, payloads: List<Any>) {
        super.bind(
            item, position, payloads
        )

        // The spacers repeat the parent's choice, and type 1000 above additionally shows the
        // header spacer.
        val above = adapter.itemTypeAt(position - 1)

        setVisible(itemView.findViewById(R.id.v_default_margin), above !in 1010..1011)
        setVisible(itemView.findViewById(R.id.v_header_below_margin), above == 1000)
        setVisible(itemView.findViewById(R.id.v_separator_margin), above in 1010..1011)
        setVisible(itemView.findViewById(R.id.v_order_below_margin), above == 1020)

        // Type 4000 pulls the cell left over the container's left padding, and 4001 pulls it right
        // over the right padding. For other types the negative viewport margins set by the parent
        // bind stay.
        itemView.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            when(itemViewType) {
                4000 -> {
                    leftMargin = -itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingLeft
                    rightMargin = 0
                }
                4001 -> {
                    leftMargin = 0
                    rightMargin = -itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingRight
                }
            }

        }
    }
}
