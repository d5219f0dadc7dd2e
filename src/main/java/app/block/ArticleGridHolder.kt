/*
 * Lays out an article cell for a two-column grid. At construction it sizes the image box and image
 * to half the recycler's content width, minus the container's top padding, at 16:9. At bind time,
 * after the base article binding, it sets the horizontal padding from the view type.
 */
package app.block

import android.widget.ImageView
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Article
import kr.alreto.app.R

class ArticleGridHolder(adapter: DiffListAdapter) : ArticleHolder2(adapter, R.layout.holder_block_main_article_grid) {

    init {
        val recyclerView = adapter.recyclerView!!
        val contentWidth = recyclerView.measuredWidth - recyclerView.paddingLeft
        // With content width 1080 and top padding 16, each image is 540 - 16 = 524 wide and 524 *
        // 0.5625 = 294 high.
        val singleWidth = ((contentWidth / 2f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        // Two columns, each with a 16:9 image
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = singleWidth
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width = ((contentWidth / 2f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = (itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.width * 0.5625f).toInt()
    }

    override fun bindArticle(item: Article, index: Int, payloads: List<Any>) {
        super.bindArticle(item, index, payloads)
        val container = itemView.findViewById<RelativeLayout>(R.id.rl_container)
        // View type 2010 clears the left padding and uses the top padding on the right; 2011 does
        // the mirror; other types keep the layout's padding.
        when (itemViewType) {
            2010 -> {
                container.setPadding(0, container.paddingTop, container.paddingTop, container.paddingBottom)
            }
            2011 -> {
                container.setPadding(container.paddingTop, container.paddingTop, 0, container.paddingBottom)
            }
        }
    }
}
