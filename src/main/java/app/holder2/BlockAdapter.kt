/*
 * Supplies holders for a block list of video articles, separators, empty slots, Facebook and
 * Google native ads, banners, tag blocks and category blocks, chosen by fixed view-type numbers.
 * Holders call back into it: VideoArticleHolder reads fragment and impressedIds so that each
 * position is logged once while the fragment is resumed. Binding near the end of the list calls
 * loadMoreAction, and canClick with markClicked forms a 500 ms click gate.
 */
package app.holder2

import android.widget.ImageView
import app.block.BlockBannerHolder
import app.block.CategoryBlockHolder
import app.block.TagBlockHolder
import app.callbacks.ViewTypeErrors
import app.image.ImageLoader
import app.launch.RefreshScheduler
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.BaseFragment
import androidx.collection.ArrayMap

class BlockAdapter(val fragment: BaseFragment, private val loadMoreAction: (() -> Unit)?) : DiffListAdapter() {

    var pendingAction: (() -> Unit)? = null
    private var lastClickTime = 0L
    /**
     * Each tick first clears the task's ready flag, then runs pendingAction if one is set.
     */
    var debouncer = object : RefreshScheduler.DelayedTask() {
        override fun onTick() {
            ready = false
            pendingAction?.invoke()
        }

    }
    val impressedIds = arrayListOf<Int>()
    val cachedItems = ArrayMap<String, ArrayList<Int>>()

    /**
     * This only checks the gate and records nothing, so callers must call markClicked themselves.
     * With a last click at 10,000 ms, a check at 10,400 fails (10,000 < 9,900 is false) and a
     * check at 10,600 passes.
     */
    fun canClick(): Boolean = lastClickTime == 0L || lastClickTime < System.currentTimeMillis() - 500L

    fun markClicked() {
        lastClickTime = System.currentTimeMillis()
    }

    override fun clear() {
        items.clear()
        impressedIds.clear()
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position)
        // Fires whenever the bound position equals itemCount - 5. With 20 items that is position
        // 15. With fewer than 5 items the target is negative, so it never fires.
        if (position == itemCount - 5) {
            loadMoreAction?.invoke()
        }
    }

    /**
     * The view-type numbers must match the types the list items report. Any other number throws
     * the error built by ViewTypeErrors.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            2000 -> VideoArticleHolder(this)
            1001 -> ItemHolder<Any>(this@BlockAdapter, R.layout.holder_block_video_separator)
            7998 -> ItemHolder<Any>(this@BlockAdapter, R.layout.holder_block_ad_empty)
            7000 -> FacebookVideoAdHolder(this)
            6000 -> GoogleVideoAdHolder(this)

            8000 -> BlockBannerHolder(this)
            5000 -> TagBlockHolder(this)
            4000 -> CategoryBlockHolder(this)
            1002 -> {
                object : ItemHolder<Any>(this@BlockAdapter, R.layout.holder_block_empty) {
                    init {
                        // The empty-state image is loaded once, when the holder is created, not on
                        // each bind.
                        ImageLoader.loadVersionedImage(itemView.findViewById<ImageView>(R.id.iv_image), R.drawable.img_empty_square, placeholderRes = R.drawable.ic_circle_w)
                    }
                }
            }
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

}
