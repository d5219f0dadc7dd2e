/*
 * Pages through a block's related articles in a ViewPager. Each page inflates a layout, binds its
 * article through data binding, and gets a ClickHandler that holds the adapter, block, article and
 * position.
 */
package kr.alreto.app.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.callbacks.ClickHandler
import kr.alreto.app.R
import kr.alreto.app.item.Block

class RelatedArticlePagerAdapter(
    private val block: Block,
    private val activity: ArticleViewActivity
) : androidx.viewpager.widget.PagerAdapter() {

    var lastItemId: Long = 0L

    /**
     * Throws if the block has no article list.
     */
    override fun getCount(): Int = block.articleList!!.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun getItemPosition(item: Any): Int {
        // -2 is PagerAdapter.POSITION_NONE, so every page is destroyed and rebuilt on
        // notifyDataSetChanged.
        return -2
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // Wraps the position into the list; with 5 articles, position 7 maps to article 2.
        val p = position % getCount()
        val article = block.articleList!![p]

        val view = LayoutInflater.from(activity)
            .inflate(R.layout.holder_article_view_inner_relate_articel, container, false)

        view.setOnClickListener(
            ClickHandler(this, block, article, p, activity)
        )

        val binding: ViewDataBinding? = androidx.databinding.DataBindingUtil.bind(view)
        binding?.apply {
            setVariable(6, article)
            this.executePendingBindings()
        }

        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
        container.removeView(obj as View)
}
