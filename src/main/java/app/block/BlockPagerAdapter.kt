package app.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import app.callbacks.BlockClickListener
import app.callbacks.ArticleUtilKt
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block

/**
 * Pager adapter over the block's populated sub-blocks. Non-AD pages show
 * the sub-block's first article; AD pages get no view.
 */
class BlockPagerAdapter(
    private val block: Block,
    private val owner: HandpickSlideHolder
) : PagerAdapter() {

    override fun getCount(): Int = block.populatedBlockList!!.size

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild all
     * pages instead of keeping existing ones.
     */
    override fun getItemPosition(target: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val totalPages = getCount()
        // Positions wrap around the sub-block list. With 3 pages, position 4 shows index 1.
        val index = position % totalPages

        // Number of non-AD pages before this one, handed to the click listener
        val moar = Ref.IntRef()
        // With types [A, AD, B, C] and index 3, the count is 2.
        var innerIndex = 0
        while (innerIndex < index) {
            if (block.populatedBlockList!![innerIndex].type != "AD") {
                moar.element += 1
            }
            innerIndex++
        }

        val item: Block = block.populatedBlockList!![index]

        val target: View? = when {
            item.type != "AD" -> {
                val contentView = LayoutInflater.from(owner.itemContext).inflate(R.layout.holder_block_handpick_slide_article, parent, false).apply {

                    setOnClickListener(BlockClickListener(owner, item, moar))

                    // Each page's image height is copied from the holder's v_dummy_thumbnail
                    // layout height, so every page is the same height.
                    findViewById<View>(R.id.rl_image).layoutParams.height = owner.itemView.findViewById<View>(R.id.v_dummy_thumbnail).layoutParams.height

                    DataBindingUtil.bind<ViewDataBinding>(this)?.apply {
                        setVariable(3, item)
                        setVariable(1, item.articleList!![0])
                        executePendingBindings()
                    }

                    // The topic text is set after executePendingBindings, so this is the last
                    // write to tv_topic on this page.
                    findViewById<TextView>(R.id.tv_topic).apply {
                        text = (ArticleUtilKt.getArticle(item, 0) as Article).providerName
                        requestLayout()
                        invalidate()
                    }
                }
                contentView
            }
            else -> {
                null
            }
        }

        if (target != null) parent.addView(target, 0)
        return target ?: item
    }

    override fun destroyItem(parent: ViewGroup, position: Int, target: Any) {
        if (target is View) parent.removeView(target)
    }

    /**
     * instantiateItem returns the added view itself, so a page's key is its view; an AD page has
     * no view and its block is the key.
     */
    override fun isViewFromObject(view: View, target: Any): Boolean {
        return (view == target)
    }
}
