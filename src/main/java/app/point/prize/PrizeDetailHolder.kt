/*
 * Binds a Prize into the detail screen. It sizes the image and video thumbnail from the screen
 * width, writes the cost line and attaches the share, thumbnail, detail-link, point and coupon
 * listeners. The context must be a PrizeEnterActivity, because updateSelectedStates reads that
 * activity's flags to mark the point and coupon buttons.
 */
package app.point.prize

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.callbacks.TaggedClickListener
import app.callbacks.TaskRunnable
import kr.alreto.app.R
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.item.Prize
import kr.alreto.app.widget.font.DefaultTextView
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.util.getScreenWidth
import app.util.getStatusBarHeight
import app.util.ViewUtils

class PrizeDetailHolder(adapter: DiffListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_prize_detail) {

    companion object {
        const val TYPE_DEFAULT = 0
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        (item as Prize).apply {
            super.bindItem(this, position, payloads)
            itemView.findViewById<RelativeLayout>(R.id.container_image).let {
                it.layoutParams.apply {
                    // Image height is 1.2 times the screen width, truncated to Int; for example,
                    // 1080 px gives 1296 px.
                    height = (itemContext.getScreenWidth() * 1.2f).toInt()
                }
            }
            // Only on tablets is the description block pushed down by the status bar height.
            if (ViewUtils.isTablet(itemContext)) {
                itemView.findViewById<RelativeLayout>(R.id.container_description).let {
                    ViewUtils.setTopPadding(it, itemContext.getStatusBarHeight())
                }
            }
            itemView.findViewById<RelativeLayout>(R.id.container_share).setOnClickListener(TaggedClickListener(this@PrizeDetailHolder))
            // Both costs show when both are positive, and only one shows when only one is
            // positive. When neither is positive, no branch runs and this bind does not set the
            // text.
            if (this.usePoint > 0 && this.entryCouponCount > 0) {
                val pointText = this.usePointText
                val couponText = this.entryCouponCountText
                itemView.findViewById<DefaultTextView>(R.id.tv_description).text = Html.fromHtml("<b>${pointText}포인트</b>" +
                        " 또는 <b>응모권 ${couponText}매</b>")
            } else if (this.usePoint > 0) {
                itemView.findViewById<DefaultTextView>(R.id.tv_description).text = Html.fromHtml("<b>${this.usePointText}포인트</b>")
            } else if (this.entryCouponCount > 0) {
                itemView.findViewById<DefaultTextView>(R.id.tv_description).text = Html.fromHtml("<b>응모권 ${this.entryCouponCountText}매</b>")
            }
            itemView.findViewById<RelativeLayout>(R.id.container_youtube_thumbnail).let {
                it.layoutParams.apply {
                    // For example, a screen 1080 px wide gives 1080 × 0.5641026 ≈ 609.2, truncated
                    // to 609 px.
                    height = (itemContext.getScreenWidth() * 0.5641026f).toInt()
                }
                it.setOnClickListener(PrizeClickListener(this@PrizeDetailHolder, this, 0))
            }
            // The detail link uses the two-argument constructor with the prize before the holder,
            // unlike the indexed listeners for 0, 2 and 3.
            itemView.findViewById<LinearLayout>(R.id.container_detail_link).setOnClickListener(PrizeClickListener(this, this@PrizeDetailHolder))
            itemView.findViewById<LinearLayout>(R.id.container_use_point).setOnClickListener(PrizeClickListener(this@PrizeDetailHolder, this, 2))
            itemView.findViewById<LinearLayout>(R.id.container_use_coupon).setOnClickListener(PrizeClickListener(this@PrizeDetailHolder, this, 3))
            // Each bind posts a new TaskRunnable for this holder, which runs 500 ms later through
            // the reward section view.
            itemView.findViewById<View>(R.id.v_use_reward_section).postDelayed(TaskRunnable(this@PrizeDetailHolder), 500)
            updateSelectedStates()
        }
    }

    /**
     * Callable apart from bindItem to refresh the buttons: the point button follows isShareEnabled
     * and the coupon button follows isRequested.
     */
    fun updateSelectedStates() {
        itemView.findViewById<LinearLayout>(R.id.container_use_point).apply {
            isSelected = (itemContext as PrizeEnterActivity).isShareEnabled
        }
        itemView.findViewById<LinearLayout>(R.id.container_use_coupon).apply {
            isSelected = (itemContext as PrizeEnterActivity).isRequested
        }
    }

} // class PrizeDetailHolder
