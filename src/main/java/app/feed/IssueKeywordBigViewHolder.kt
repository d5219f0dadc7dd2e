/*
 * Binds a KeywordDetail block shown as one large card for its first article. Like the article row,
 * it widens itself with negative margins and picks spacers from the row above. If the block has
 * articles, it then registers a BigArticleImpressionAction with FeedAdapter and sets a
 * BlockClickListener. Finally it sizes the image from screen width and thumbnail ratio and pushes
 * the block and article into the data binding.
 */
package app.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import app.block.ViewportUtils
import app.callbacks.BlockClickListener
import app.util.getScreenWidth
import app.util.ViewUtils.setVisible
import kr.alreto.app.R
import kr.alreto.app.item.KeywordDetail

open class IssueKeywordBigViewHolder(adapter: DiffListAdapter): ItemHolder<KeywordDetail>(adapter, R.layout.holder_search_issue_keyword_article_big) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Null when the inflated view has no data binding, in which case the setVariable and
     * executePendingBindings calls do nothing.
     */
    var binding: ViewDataBinding? = DataBindingUtil.findBinding(itemView)

    override fun bindItem(item: KeywordDetail, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        itemView.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            leftMargin = -ViewportUtils.leftMargin(adapter)
            rightMargin = -ViewportUtils.rightMargin(adapter)
        }

        val above = adapter.itemTypeAt(position - 1)

        setVisible(itemView.findViewById(R.id.v_default_margin), above !in 1010..1011)
        setVisible(itemView.findViewById(R.id.v_separator_margin), above in 1010..1011)
        setVisible(itemView.findViewById(R.id.v_order_below_margin), above == 1020)

        // A null or empty articleList returns here, leaving margins and spacers set but no
        // impression, click listener, image size or binding update. Otherwise only the first
        // article is used.
        val article = (item.articleList?.size ?: 0).let {
            if (it == 0) return@bindItem
            item.articleList!![0]
        }

        (adapter as FeedAdapter).markSeenAndRun(
            position,
            BigArticleImpressionAction(
                this,
                article,
                item
            )
        )

        itemView.setOnClickListener(BlockClickListener(this, article, item))

        // recyclerView must be non-null. With a 1080 px screen, 48 px padding and ratio 0.5625, the
        // image is 1032 × 580.
        val imageWidth = getScreenWidth(itemContext) - adapter.recyclerView!!.paddingLeft
        // A ratio of 0 would give a zero-height image, so it falls back to 1, a square: a 1032 px
        // width then gives a 1032 px height.
        val ratio = article.thumbnailRatio().let {
            if (it == 0.0f) 1.0f else it
        }

        // The container and the image get the same size. The height is truncated by toInt, so 1032
        // × 0.5625 = 580.5 becomes 580.
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = imageWidth
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (imageWidth * ratio).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width = imageWidth
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = (imageWidth * ratio).toInt()

        // binding variable ids: 3 takes the keyword detail, 1 the article
        binding?.setVariable(3, item)
        binding?.setVariable(1, article)

        // Applies the bindings immediately instead of at the next frame, so a recycled view does
        // not briefly show the previous block.
        binding?.executePendingBindings()
    }
}
