/*
 * Maps each view type of the point-ranking list to its holder. The header row both reads and
 * changes the ranking type held by the hosting PointRankActivity, so this adapter only works
 * inside that activity.
 */
package rank

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.widget.TextView
import app.point.PointRankHolder
import kr.alreto.app.R
import kr.alreto.app.activity.PointRankActivity
import kr.alreto.app.activity.PointRankActivity.RankType

/**
 * Rows of PointRankActivity: the week/total switch (1000), the user's own ranking (2001), one row
 * per ranking entry (2000) and a bottom spacer (3000).
 */
class RankAdapter : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            // Ranking entries and the user's own row (2001) share PointRankHolder and are told
            // apart by the second argument, 0 or 3.
            2000 -> PointRankHolder(this, 0)
            2001 -> PointRankHolder(this, 3)
            1000 -> object : ItemHolder<Any>(this, R.layout.holder_point_rank_header) {
                override fun bind(item: Any, position: Int, payloads: List<Any>) {
                    super.bind(item, position, payloads)
                    // itemContext must be a PointRankActivity; hosting this list anywhere else
                    // makes the cast throw.
                    val activity = itemContext as PointRankActivity
                    itemView.findViewById<TextView>(R.id.tv_week).apply {
                        // Selection is recomputed from activity.rankType on every bind rather than
                        // kept in the holder.
                        isSelected = activity.rankType == RankType.WEEK
                        setOnClickListener { activity.setRankType(RankType.WEEK) }
                    }
                    itemView.findViewById<TextView>(R.id.tv_total).apply {
                        isSelected = activity.rankType == RankType.TOTAL
                        setOnClickListener { activity.setRankType(RankType.TOTAL) }
                    }
                }
            }
            else -> ItemHolder<Any>(this, R.layout.holder_point_list_divider)
        }
    }
}
