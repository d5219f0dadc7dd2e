/*
 * Lays out one article card of a two-column grid. The constructor sizes the image frame once from
 * the parent RecyclerView's width. Each bind sets the card's side margins by view type, toggles
 * the top spacers from previousPosition and installs the click listener.
 */
package app.weather.detail

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.block.ViewportUtils
import app.feed.ItemClickListener
import kotlinx.android.synthetic.main.holder_weather_detail_article_grid.view.*
import kr.alreto.app.R
import kr.alreto.app.item.Article
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.util.setVisible

open class ArticleHolder(adapter: DiffListAdapter, @LayoutRes layoutId: Int = R.layout.holder_weather_detail_article_grid) : BindingHolder<Any>(adapter, layoutId) {

    companion object {
        const val defaultType = 0
    }

    init {
        // Half the list's measured width less its left padding, so 1080 px with 40 px padding
        // gives 520f. The adapter must already be attached to a RecyclerView, or !! throws.
        val width = ((adapter.recyclerView!!.run { measuredWidth - paddingLeft }) / 2f)

        itemView.rl_image.run {
            layoutParams.width = (width - itemView.ll_news_content.paddingTop).toInt()
            // 0.5625 is 9/16, which makes the frame 16:9; 520 minus a 20 px paddingTop gives 500 x
            // 281.
            layoutParams.height = (layoutParams.width * 0.5625f).toInt()
        }

        itemView.iv_image.layoutParams.width = (width - itemView.ll_news_content.paddingTop).toInt()
        itemView.iv_image.layoutParams.height = (itemView.iv_image.layoutParams.width * 0.5625f).toInt()
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        val data = item as Article

        super.bind(data, position, payloads)

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = -ViewportUtils.leftMargin(adapter)
            rightMargin = -ViewportUtils.rightMargin(adapter)
        }

        // left and right column of the article grid
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Runs after the ViewportUtils block, so 3001's right margin of 0 and 3002's left
            // margin of 0 replace those values; other view types keep them.
            when (itemViewType) {
                3001 -> this.apply {
                    leftMargin = -itemView.rl_container.paddingLeft
                    rightMargin = 0
                }

                3002 -> this.apply {
                    leftMargin = 0
                    rightMargin = -itemView.rl_container.paddingRight
                }
            }
        }

        // The compared values are the separator (4000) and article (3000 to 3002) view types from
        // WeatherDetailAdapter.createHolder.
        itemView.v_separator_margin.setVisible(previousPosition == 4000)
        itemView.v_default_margin.setVisible(previousPosition == 3000 || previousPosition in 3001..3002)

        itemView.setOnClickListener(ItemClickListener(this, data))
    }

}
