/*
 * Row holder for a prize block. On bind it logs an impression, sets a click listener built from
 * the holder and block, and binds the block's prize info into the layout. Impressions are
 * deduplicated by adapter position in a set owned by the list adapter.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsTracker
import app.callbacks.ActionClickListener
import app.feed.SearchAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Block

open class PrizeBlockHolder(
        adapter: DiffListAdapter,
        layout: Int = R.layout.holder_block_prize
) : ItemHolder<Block>(adapter, layout), ItemCallback
{
    companion object
    {
        const val DEFAULT_STATE = 0
    }

    // Bound once when the holder is created and reused on every bind.
    var binding: ViewDataBinding? = androidx.databinding.DataBindingUtil.bind(itemView)

    override fun bind(data: Block, position: Int, payloads: List<Any>)
    {
        val block = data as Block
        super.bind(block, position, payloads)
        // Runs on every bind, and onItemReady skips positions that are already recorded.
        onItemReady(block)
        itemView.setOnClickListener(ActionClickListener(this, block))
        binding?.setVariable(6, block.blockPrizeInfo)
        binding?.executePendingBindings()
    }

    override fun onItemReady(data: Any?)
    {
        if (data == null) return
        val position = adapterPosition
        // Only BlockAdapter and SearchAdapter rows log, and the position is stored before
        // tracking.
        when (val listAdapter = adapter)
        {
            is BlockAdapter -> if (listAdapter.isImpressed(position)) return
            else listAdapter.impressedIds.add(position)
            is SearchAdapter -> if (listAdapter.isSeen(position)) return
            else listAdapter.seenIds.add(position)
            else -> return
        }
        val block = data as Block
        // prizeId and sectionId are null when the block has no prize info or no section.
        AnalyticsTracker.track(itemContext, "PRIZE_ENCOURAGEMENT_IMPRESSION", block.groupId, block.type,
                block.position.toString(), prizeId = block.blockPrizeInfo?.prizeId, sectionId = block.section?.sectionId)
    }
}
