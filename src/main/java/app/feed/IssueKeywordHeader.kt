/*
 * Shows a header row for a keyword group, with a horizontal grid of issue keywords inside it. All
 * of its data comes from the hosting KeywordDetailActivity, so itemContext must be that activity:
 * the group title comes from issueKeyword and the grid rows from issueKeywordList. Each bind
 * builds a new layout manager and a new ItemAdapter, then refills that adapter. Each grid cell
 * marks itself selected when its groupKeywordNumber matches the activity's current issueKeyword.
 * Clicks go to MainClickListener with the header, the cell holder, its position and its keyword.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.ViewportUtils
import app.callbacks.MainClickListener
import app.util.ViewUtils
import app.util.getScreenWidth
import app.util.getStatusBarHeight
import kr.alreto.app.R
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.IssueKeyword
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager

class IssueKeywordHeader(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_search_issue_keyword) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // left 오프셋 계산
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Negative margins push the row out past the side margins that ViewportUtils reports
            // for this adapter, so the grid reaches the screen edges.
            leftMargin = -ViewportUtils.leftMargin(adapter)
            rightMargin = -ViewportUtils.rightMargin(adapter)
        }
        itemView.findViewById<DefaultTextView>(R.id.tv_title).setText((itemContext as KeywordDetailActivity).issueKeyword?.groupMainKeyword)
        // Only the first row shows the title container and the leading padding view. Other rows
        // show the trailing padding view and get a top padding equal to the left margin.
        ViewUtils.setVisible(itemView.findViewById<LinearLayout>(R.id.container_header), position == 0)
        ViewUtils.setVisible(itemView.findViewById<View>(R.id.v_first_child_padding), position == 0)
        ViewUtils.setVisible(itemView.findViewById<View>(R.id.v_last_child_padding), position != 0)
        itemView.setPadding(0, if (position == 0) 0 else ViewportUtils.leftMargin(adapter), 0, 0)
        // The status bar spacer takes the real status bar height only on the first row, and only
        // under a translucent status bar; otherwise its height is 0.
        itemView.findViewById<View>(R.id.v_status_bar).layoutParams.height = if (position == 0 && ViewUtils.isTranslucentStatusBar(itemContext)) {
            getStatusBarHeight(itemContext)
        } else {
            0
        }


        // adapter 설정
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).let {
            // Span count 5 in horizontal orientation, built again on every bind along with a new
            // adapter.
            it.layoutManager = ScrollNormalizeGridLayoutManager(itemContext, 5, RecyclerView.HORIZONTAL, false)
            it.adapter = ItemAdapter()
        }
        // Clearing before inserting means the grid always matches the activity's current
        // issueKeywordList, with no leftover rows from an earlier bind.
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update {
            it.clear()
            it.insertItems(items = (itemContext as KeywordDetailActivity).issueKeywordList)
        }
    }

    /**
     * An inner class, so each cell holder it creates can reach this header and its itemContext.
     */
    inner class ItemAdapter : DiffListAdapter() {
        override fun createHolder(viewType: Int): ItemHolder<*> {
            return IssueKeywordItem(this@IssueKeywordHeader, this)
        }
    }

    class IssueKeywordItem(private val header: IssueKeywordHeader, adapter: ItemAdapter) : BindingHolder<Any>(adapter, R.layout.holder_search_issue_keyword_item) {

        init {
            (itemView.layoutParams).let {
                // Width is half of the screen width minus the left margin; with a 1080 px screen
                // and a 40 px margin each cell is 520 px wide.
                it.width = (getScreenWidth(itemContext) - ViewportUtils.leftMargin(adapter)) / 2
            }
        }

        override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
            item as IssueKeyword
            super.bindItem(item, position, payloads)
            // Guarded by a type check, so under another context the cell keeps its previous
            // selected state.
            if (header.itemContext is KeywordDetailActivity) {
                itemView.isSelected = (header.itemContext as KeywordDetailActivity).issueKeyword?.groupKeywordNumber == item.groupKeywordNumber
            }
            itemView.setOnClickListener(MainClickListener(header, this, position, item))
        }

        companion object {
            const val NONE = 0
        }
    }

}
