package app.point

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import app.feed.ItemClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.PointListActivity
import kr.alreto.app.activity.CouponListActivity
import app.databinding.AbstractLayoutBinding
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
        // The My tab header's points open the point history; its RESULT_OK (rc 3000) brings MainActivity to the point tab.
        if (kind == 1) itemView.findViewById<View>(R.id.container_user_info).setOnClickListener {
            (itemContext as Activity).startActivityForResult(Intent(itemContext, PointListActivity::class.java), 3000)
        }
        // Its coupon count opens the coupon list; that screen's RESULT_OK (rc 4000) also brings MainActivity to the point tab.
        if (kind == 1) ((binding as AbstractLayoutBinding).primaryView as View).setOnClickListener {
            (itemContext as Activity).startActivityForResult(Intent(itemContext, CouponListActivity::class.java), 4000)
        }
    }
}
