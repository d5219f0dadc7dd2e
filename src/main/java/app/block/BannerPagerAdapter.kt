/*
 * Pager adapter that inflates one data-bound page view per banner of a block. It gives each page a
 * click listener carrying the banner, the block and its position, then adds the view to the
 * container.
 */
package app.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import app.callbacks.MainClickListener
import kr.alreto.app.R
import kr.alreto.app.item.Block

class BannerPagerAdapter(val block: Block, val holder: BlockBannerHolder) :
        PagerAdapter()
{
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    /**
     * bannerList must be non-null, because both this and instantiateItem dereference it with !!.
     */
    override fun getCount() = block.bannerList!!.size

    override fun instantiateItem(container: ViewGroup, index: Int): Any
    {
        // The modulo lets a wrapping adapter ask for indexes past the list end. With 3 banners,
        // index 7 gives banner 1.
        val position = index % count
        val banner = block.bannerList!![position]
        val layout = LayoutInflater.from(holder.itemContext).inflate(R.layout.holder_block_banner_item, container,
                false)
        val binding: ViewDataBinding? = androidx.databinding.DataBindingUtil.bind(layout)
        binding?.apply { setVariable(6, banner); executePendingBindings() }
        layout.setOnClickListener(MainClickListener(holder, banner, block, position))
        container.addView(layout)
        return layout
    }

    /**
     * instantiateItem returns the page view itself, so an identity check is enough to match them.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so pages
     * are rebuilt rather than reused.
     */
    override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE
}
