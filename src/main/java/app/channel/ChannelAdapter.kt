package app.channel

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import androidx.collection.ArrayMap
import app.block.BlockBannerHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.pager.fragment.BaseFragment

/**
 * List of a channel page. Its banner row (14000) keeps its auto-slide task here and logs each
 * banner page once per banner id.
 */
class ChannelAdapter(val fragment: BaseFragment) : DiffListAdapter() {
    var autoSlideTask: (() -> Unit)? = null
    val bannerImpressions = ArrayMap<String?, ArrayList<Int>?>()

    override fun clear() {
        items.clear()
        bannerImpressions.clear()
    }

    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        14000 -> BlockBannerHolder(this)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }
}
