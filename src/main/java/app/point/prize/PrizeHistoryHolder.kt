/*
 * Binds one PrizeHistory page. It sizes the content area from the screen width and pads the first
 * row for a translucent status bar. It hides the divider above the first row. When the history has
 * users, it fills a horizontal nested recycler with them through an AdapterBuilder-made adapter
 * and PrizeHistoryUpdate; otherwise the recycler is hidden.
 */
package app.point.prize

import android.view.View
import android.widget.RelativeLayout
import adapter.holder.AdapterBuilder
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import app.recycler.RecyclerViewDecorator
import app.util.getScreenWidth
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.item.PrizeHistory
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class PrizeHistoryHolder(adapter: DiffListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_prize_history) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        val data = item as PrizeHistory
        super.bindItem(data, position, payloads)
        // The content height is 1.2 times the screen width, truncated to an int. For example, 1080
        // px becomes 1296 px.
        itemView.findViewById<RelativeLayout>(R.id.container_content).layoutParams.height = ((getScreenWidth(itemContext) * 1.2f).toInt())
        if(ViewUtils.isTranslucentStatusBar(itemContext)){
            // Only position 0 gets the status bar height as top padding. Other rows are set back
            // to 0 so a recycled first-row holder loses the extra space. When the status bar isn't
            // translucent, the padding is left untouched.
            itemView.findViewById<RelativeLayout>(R.id.container_description).setPadding(0,if(position == 0) getStatusBarHeight(itemContext) else 0, 0, 0)
        }
        itemView.findViewById<View>(R.id.v_divider).visibility = if(position == 0) View.GONE else View.VISIBLE
        // A null userList counts as zero users and takes the hidden branch.
        if((data.userList?.size ?: 0) > 0) {
            itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            RecyclerViewDecorator.decorate(itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
            itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(itemContext, 0, false)
            // The builder registers one holder type for the user layout with binding enabled. The
            // adapter is replaced on every bind that has users.
            itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = AdapterBuilder().apply { addHolder(viewType = R.layout.holder_prize_history_user, useBinding = true) }.holderAdapter
            RecyclerViewDecorator.focusRecyclerView(itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view))
            (itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter as DiffListAdapter?)?.update(block = PrizeHistoryUpdate(data))
        }else{
            // With no users the recycler is hidden, and its previous adapter and items stay
            // attached but are not shown.
            itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.GONE
        }
    }
}
