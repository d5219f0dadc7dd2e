/*
 * Binds a Block into a horizontal AdvancedRecyclerView. Spacer views are toggled from the
 * neighbouring rows' view types. Then this holder's view type picks a layout manager and a new
 * child adapter sized from the screen width, and ArticleListFiller fills that adapter with the
 * block's articles. Both branches call RecyclerViewDecorator.cancel before swapping and decorate
 * after.
 */
package app.block

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewDecorator
import app.util.getScreenWidth
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

/**
 * Renders a block's related-article list. Two modes:
 *  - view type 13010: a horizontal thumbnail list.
 *  - otherwise: a horizontal two-row grid, or a horizontal linear list
 *    when the block has a single article.
 */
open class RelatedBlockHolder(adapter: DiffListAdapter, layoutId: Int) : ItemHolder<Any>(adapter, layoutId) {

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        // A non-Block item throws ClassCastException here, before super.bind runs.
        val block = item as Block

        super.bind(item, position, payloads)

        // The top 12 spacer hides after a 2020 row, and the top 16 spacer hides after a 2000 row.
        itemView.findViewById<View>(R.id.v_top_margin_12).setVisible(!(adapter.getItemViewType(position - 1) == 2020))
        itemView.findViewById<View>(R.id.v_top_margin_16).setVisible(!(adapter.getItemViewType(position - 1) == 2000))
        itemView.findViewById<View>(R.id.v_bottom_margin_12).setVisible(!(adapter.getItemViewType(position + 1) == 2020))
        // Because of the double negation, this spacer shows only when the next row's type is 1001
        // or 2020, unlike the three spacers above, which hide on a match.
        itemView.findViewById<View>(R.id.v_bottom_margin_16).setVisible(!(adapter.getItemViewType(position + 1) !in mutableListOf(1001, 2020)))

        when {
            itemViewType == 13010 -> {

                RecyclerViewDecorator.cancel(itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(itemContext, LinearLayout.HORIZONTAL, false)

                // For a 1080 px screen and 48 px left padding, itemWidth is 1032 and itemSpacing
                // is 24, so each card is 1008 px wide: the screen minus one and a half paddings.
                val itemWidth = getScreenWidth(itemContext) - itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft
                val itemSpacing = itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft / 2

                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = RelatedThumbnailListAdapter(itemSpacing, itemWidth - itemSpacing, this, block)
                RecyclerViewDecorator.decorate(itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view))

                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = ArticleListFiller(block))
            }
            else -> {
                RecyclerViewDecorator.cancel(itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = when {
                    // articleList must be non-null. With two or more articles they flow into two
                    // rows; with one or none a single-row list is used.
                    block.articleList!!.size > 1 -> ScrollNormalizeGridLayoutManager(itemContext, 2, RecyclerView.HORIZONTAL, false)
                    else -> ScrollNormalizeLinearLayoutManager(itemContext, LinearLayout.HORIZONTAL, false)
                }

                val itemWidth = getScreenWidth(itemContext) - itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft
                val itemSpacing = itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft / 2

                // RelatedArticleAdapter takes the width first and the spacing last, the reverse of
                // RelatedThumbnailListAdapter above.
                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = RelatedArticleAdapter(itemWidth - itemSpacing, this, block, itemSpacing)
                RecyclerViewDecorator.decorate(itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view))

                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = ArticleListFiller(block))
            }
        }
    }
}
