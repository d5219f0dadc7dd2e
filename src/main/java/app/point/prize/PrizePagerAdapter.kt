/*
 * Pager adapter that builds one page per prize from PrizeResponse.list. Each page gets a click
 * listener, a height copied from the pager itself, a data-bound prize, and a description of its
 * cost. getItemPosition returns POSITION_NONE, so every page is rebuilt when the data set changes.
 * The list must be non-null, or getCount and instantiateItem throw.
 */
package app.point.prize

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import kr.alreto.app.R
import kr.alreto.app.item.Prize
import kr.alreto.app.response.PrizeResponse
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import androidx.databinding.DataBindingUtil
import app.attendance.ItemClickListener

class PrizePagerAdapter(private val response: PrizeResponse, private val owner:DueDateHolder) : PagerAdapter(){
    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
                    // The position is wrapped into the list's range with the modulo. This index is
                    // also passed to the click listener.
                    val index = position % count
                    val prize: Prize = response.list!![index]
                    val item: View = LayoutInflater.from(owner.itemContext).inflate(R.layout.holder_point_prize_list_item, parent, false)
                    item.setOnClickListener(ItemClickListener(owner,prize,index))
                    // Each page copies the pager's own layout height, so the pager's layout params
                    // must already hold a height.
                    item.layoutParams.height = owner.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).layoutParams.height
                    // Binding happens only if the inflated view has a data binding attached. The
                    // prize is set as binding variable 6, and pending bindings run at once so the
                    // page is filled before it is shown.
                    val binding = DataBindingUtil.findBinding<ViewDataBinding>(item)
                    if (binding != null) {
                        binding.setVariable(6, prize)
                        binding.executePendingBindings()
                    }
                    // The description depends on which costs are positive. With usePoint 500 and
                    // entryCouponCount 2, both the points and the coupons are shown joined by
                    // "또는". With only one positive, just that one is shown. With neither, the
                    // layout's own text stays.
                    if (prize.usePoint > 0 && prize.entryCouponCount > 0) {
                        item.findViewById<TextView>(R.id.tv_description).text = Html.fromHtml("<b>${prize.usePointText}포인트</b> 또는 <b>응모권 ${prize.entryCouponCountText}매</b>")
                    }else if(prize.usePoint > 0){
                        item.findViewById<TextView>(R.id.tv_description).text = Html.fromHtml("<b>${prize.usePointText}포인트</b>")
                    }else if(prize.entryCouponCount > 0){
                        item.findViewById<TextView>(R.id.tv_description).text = Html.fromHtml("<b>응모권 ${prize.entryCouponCountText}매</b>")
                    }
                    // The page is inserted at child index 0, not appended at the end.
                    parent.addView(item, 0)
                    return item
                }

                override fun getCount(): Int = response.list!!.size

                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    // instantiateItem returns the page view itself, so a page belongs to its key
                    // only when the two are the same object.
                    return view == `object`
                }

                override fun getItemPosition(`object`: Any): Int {
                    // POSITION_NONE makes the pager destroy and re-create every page on
                    // notifyDataSetChanged, so new prize data always shows.
                    return POSITION_NONE
                }

                override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
                    parent.removeView(`object` as View)
                }
}
