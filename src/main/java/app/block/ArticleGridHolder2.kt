/*
 * Lays out one cell of a two-column article grid and reports its impression on search screens. The
 * constructor sizes the image frame and image once from the recycler's measured width, so the
 * adapter's recycler view must be set and already measured. Each bind runs the parent's binding,
 * then onItemReady, then sets the click handler and the side padding chosen by view type.
 */
package app.block

import adapter.holder.DiffListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.callbacks.ActionClickListener
import app.feed.SearchAdapter
import kr.alreto.app.R
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.item.Article

class ArticleGridHolder2(adapter: DiffListAdapter) :
    ArticleHolder2(adapter, R.layout.holder_block_main_article_grid) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both the frame and the image get half the usable width minus the container's top padding,
     * with a height of 0.5625 of that width; a usable width of 1000 and top padding of 20 give 480
     * by 270.
     */
    init {
        val recyclerView = adapter.recyclerView!!
        val width = recyclerView.measuredWidth - recyclerView.paddingLeft
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width =
            ((width / 2f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height =
            (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()

        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width =
            ((width / 2f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height =
            (itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width * 0.5625f).toInt()
    }


    override fun bindArticle(article: Article, position: Int, payloads: List<Any>) {
        super.bindArticle(article, position, payloads)

        onItemReady(article)

        itemView.setOnClickListener(
            ActionClickListener(this, article)
        )

        // The container's top padding doubles as the side gutter: type 2010 drops the left padding
        // and puts the gutter on the right, type 2011 does the reverse, and other types keep their
        // padding.
        when (itemViewType) {
            2010 -> {
                val verticalContainer = itemView.findViewById<RelativeLayout>(R.id.rl_container)
                verticalContainer.setPadding(0, verticalContainer.paddingTop, verticalContainer.paddingTop, verticalContainer.paddingBottom)
            }
            2011 -> {
                val verticalContainer = itemView.findViewById<RelativeLayout>(R.id.rl_container)
                verticalContainer.setPadding(verticalContainer.paddingTop, verticalContainer.paddingTop, 0, verticalContainer.paddingBottom)
            }
        }
    }

    /**
     * Impressions are counted only under a SearchAdapter and once per adapter position, because
     * the position goes into seenIds before tracking. The article needs a parent block with an
     * article list, and the context must be a SearchActivity for the keyword cast.
     */
    override fun onItemReady(item: Any?) {
        if (item == null) return
        val articlePosition = adapterPosition
        val adapter = adapter

        if (adapter is SearchAdapter && !adapter.isSeen(articlePosition)) {
            // 노출 측정
            adapter.seenIds.add(articlePosition)
            val blockPosition = (item as Article).parentBlock!!.position
            // The cell position sent is the article's index within its parent block's list, not
            // the adapter position.
            val articleIndex = item.parentBlock!!.articleList!!.indexOf(item)

            AnalyticsTracker.track(itemContext, "SEARCH_MENU_CONTENT_IMPRESSION", cellPosition = articleIndex.toString(), contentType = item.type, articleId = item.articleId,
                providerId = item.providerId, providerName = item.providerName, categoryId = item.categoryId, searchKeyword = (itemContext as SearchActivity).searchKeyword, blockType = item.parentBlock?.type, blockPosition = blockPosition.toString(), recomType = item.recomType, recomScore = item.recomScore)
        }
    }
}
