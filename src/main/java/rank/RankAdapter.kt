package rank

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.point.PointRankHolder
import kr.alreto.app.R

/**
 * Rows of PointRankActivity: a top spacer (1000), the user's own ranking (2001), one row per
 * ranking entry (2000) and a bottom spacer (3000).
 */
class RankAdapter : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            2000 -> PointRankHolder(this, 0)
            2001 -> PointRankHolder(this, 3)
            else -> ItemHolder<Any>(this, R.layout.holder_point_list_divider)
        }
    }
}
