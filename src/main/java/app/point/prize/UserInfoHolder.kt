/*
 * Binds a User into the headline. The status text shows usable points and coupons in bold HTML
 * with a line break, and the coupon container gets a TaggedClickListener for this holder.
 */
package app.point.prize

import android.text.Html
import android.widget.RelativeLayout
import app.callbacks.TaggedClickListener
import kr.alreto.app.R
import kr.alreto.app.item.User
import kr.alreto.app.widget.font.DefaultTextView
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.util.getStatusBarHeight
import app.util.ViewUtils

class UserInfoHolder(adapter: DiffListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_point_prize_user_info_headline) {

    companion object {
        const val TYPE_DEFAULT = 0
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        (item as User).apply {
            super.bindItem(this, position, payloads)
            val pointText = this.usablePointText
            val couponText = this.usableCouponCountText
            itemView.findViewById<DefaultTextView>(R.id.tv_status).text = Html.fromHtml("<b>${pointText}포인트</b>와 <b>응모권 ${couponText}매</b>를<br>보유하고 있어요")
            itemView.findViewById<RelativeLayout>(R.id.container_coupon).setOnClickListener(TaggedClickListener(this@UserInfoHolder))
            if (ViewUtils.isTablet(itemContext)) {
                // On tablets, only position 0 is padded down by the status bar height. Every other
                // position gets zero padding on all sides, which clears any top padding left from
                // an earlier bind.
                itemView.setPadding(0, if (position == 0) itemContext.getStatusBarHeight() else 0, 0, 0)
            }
        }
    }

}
