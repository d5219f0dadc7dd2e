package app.point

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.feed.ItemClickListener
import kr.alreto.app.R
import kr.alreto.app.item.Article

/**
 * Bound row whose layout follows [kind]: 0 a ranking entry, 1 the signed-in user's header in
 * Settings, 2 a video thumbnail that plays on tap (RelationAdapter), 3 the user's own ranking.
 */
class PointRankHolder(adapter: DiffListAdapter, val kind: Int) : BindingHolder<Any>(
    adapter,
    when (kind) {
        1 -> R.layout.holder_setting_user_info_headline
        2 -> R.layout.holder_video_view_thumbnail
        3 -> R.layout.holder_point_rank_my
        else -> R.layout.holder_point_rank
    }
) {

    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)
        if (kind == 2 && item is Article) {
            itemView.setOnClickListener(ItemClickListener(this, item))
        }
    }
}
