/*
 * Row holder for a block with three point cells. On each bind it logs an impression and routes all
 * three cells' clicks through one shared BlockClickHandler, tagged 1, 2 and 3. Impressions are
 * deduplicated by adapter position in a set owned by the list adapter.
 */
package app.block

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import android.widget.LinearLayout
import app.analytics.AnalyticsTracker
import app.callbacks.UnitClickListener
import app.feed.SearchAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Block

/**
 * Open, with an overridable layout, so subclasses can reuse the click and impression logic.
 */
open class BlockPointEncouragementHolder(
        adapter: DiffListAdapter,
        layout: Int = R.layout.holder_block_point_encouragement
) : BindingHolder<Any>(adapter, layout), ItemCallback
{
    companion object
    {
        const val DEFAULT_STATE = 0
    }

    override fun bind(data: Any, position: Int, payloads: List<Any>)
    {
        val block = data as Block
        super.bind(block, position, payloads)
        // Runs on every bind, and onItemReady drops positions that have already been logged.
        onItemReady(block)
        val m = BlockClickHandler(this, block)
        itemView.findViewById<LinearLayout>(R.id.container_invitation).setOnClickListener(UnitClickListener(m, 1))
        itemView.findViewById<LinearLayout>(R.id.container_mission).setOnClickListener(UnitClickListener(m, 2))
        itemView.findViewById<LinearLayout>(R.id.container_poll).setOnClickListener(UnitClickListener(m, 3))
    }

    override fun onItemReady(data: Any?)
    {
        if (data == null) return
        // The dedup key is the adapter position, not the block, so a different block later bound
        // at a logged position is not logged.
        val position = adapterPosition
        // The position is recorded before tracking. Adapters other than BlockAdapter and
        // SearchAdapter never log.
        when (val listAdapter = adapter)
        {
            is BlockAdapter -> if (listAdapter.isImpressed(position)) return
            else listAdapter.impressedIds.add(position)
            is SearchAdapter -> if (listAdapter.isSeen(position)) return
            else listAdapter.seenIds.add(position)
            else -> return
        }
        val block = data as Block
        AnalyticsTracker.track(itemContext, "ADDITIONAL_POINT_ENCOURAGEMENT_IMPRESSION", block.groupId,
                block.type, block.position.toString(), sectionId = block.section?.sectionId)
    }
}
