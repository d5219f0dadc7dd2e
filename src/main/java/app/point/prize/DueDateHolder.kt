/*
 * Binds the prize row: a pager of prizes sized from the screen width, a link to previous prizes,
 * and a progress bar animated toward the current page. On every bind the pager gets a fresh
 * InfinitePagerAdapter around a PrizePagerAdapter and a single PrizePageChangeListener. The holder
 * then installs a RefreshThrottleAction and a PrizeCountdownAction on its PointAdapter's fragment,
 * running each once. The adapter must be a PointAdapter and the item a PrizeResponse whose list is
 * non-null and non-empty.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.block.ViewAnimationUpdater
import app.callbacks.ActionClickListener
import app.util.getScreenWidth
import app.viewpager.InfinitePagerAdapter
import kr.alreto.app.R
import kr.alreto.app.response.PrizeResponse
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import point.PointAdapter

open class DueDateHolder(diffListAdapter: DiffListAdapter) : ItemHolder<Any>(diffListAdapter, R.layout.holder_point_prize_list) {
    companion object {
        /** View type of this row in point.PointAdapter. */
        const val TYPE_PRIZE = 3000
    }

    @JvmField
    var lastAnimationTime: Long = 0

    init {
        // The pager height is 1.2 times the screen width, so a 1000 px wide screen gives 1200 px;
        // it is set once, when the holder is created.
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).layoutParams.height = (getScreenWidth(itemContext) * 1.2f).toInt()
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).requestLayout()
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        val data = item as PrizeResponse

        super.bindItem(data, position, payloads)

        itemView.findViewById<View>(R.id.v_if_first_item).visibility = if (position == 0) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the space of the previous-prize container when there is
        // no history.
        itemView.findViewById<RelativeLayout>(R.id.container_previous_prize).visibility = if (data.history) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<RelativeLayout>(R.id.container_previous_prize).setOnClickListener(ActionClickListener(data, this))

        val prizeAdapter = PrizePagerAdapter(data, this)
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).adapter = InfinitePagerAdapter(prizeAdapter)
        // Clearing the listeners first leaves exactly one PrizePageChangeListener on the pager
        // even when the holder is rebound.
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).clearOnPageChangeListeners()
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).addOnPageChangeListener(PrizePageChangeListener(this, data))
        itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).adapter?.notifyDataSetChanged()

        // Each action runs once right away and is then kept on the fragment
        (adapter as PointAdapter).fragment.mallCallback = RefreshThrottleAction(this).also { it() }
        animateProgress(data)
        (adapter as PointAdapter).fragment.prizeCallback = PrizeCountdownAction(data, this).also { it() }
    }

    fun animateProgress(data: PrizeResponse) {
        val width = getScreenWidth(itemContext) - itemView.findViewById<RelativeLayout>(R.id.container_pagination).paddingLeft
        // The pagination width is split evenly across prizes: a width of 1000 with 4 prizes gives
        // 250 per step. A single prize gives a step of 0, so the bar targets zero width.
        val itemWidth = width / data.list!!.size
        val currentWidth = if (data.list!!.size == 1) 0 else itemWidth

        // The modulo maps the pager's index onto the prize list; with 4 prizes, index 5 becomes
        // item 1 and the target is (1 + 1) * 250 = 500.
        val currentItem = itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).currentItem % data.list!!.size
        var targetWidth = (currentItem + 1) * currentWidth

        // The animation starts from the progress view's current width and runs for 300 ms with
        // deceleration, and ViewAnimationUpdater receives each frame.
        val animator = ValueAnimator.ofInt(itemView.findViewById<View>(R.id.v_due_date_progress).layoutParams.width, targetWidth)
        animator.addUpdateListener(ViewAnimationUpdater(this))
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }
}
