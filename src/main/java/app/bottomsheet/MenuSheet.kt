/*
 * Menu sheet singleton that toggles. Calling show while the sheet is open hides it; otherwise show
 * fills the sheet's recycler view with one row per string and collapses the sheet. Every row
 * except the first gets a divider, plus its label and a BlockClickListener that carries the
 * ItemSelectListener. The cancel container gets a BottomSheetCloseListener. The listener is stored
 * only once setup is done, and hide calls its dismiss and then drops it.
 */
package app.bottomsheet

import adapter.holder.AdapterBuilder
import adapter.holder.DiffListAdapter
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BlockClickListener
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

object MenuSheet : BottomSheet() {

    var listener: ItemSelectListener? = null

    override fun getContainerId(): Int {
        return R.id.container_bottom_sheet_menu
    }

    override fun hide(itemView: View) {
        super.hide(itemView)
        listener?.dismiss()
        listener = null
    }

    /**
     * A height above zero overrides the recycler view's layout height, while zero or less keeps
     * the height from the layout. A context that is not an Activity makes the call do nothing.
     */
    fun show(context: Context, items: Array<String>, height: Int, listener: ItemSelectListener) {
        if (context is Activity) {
            val decorView = context.window.decorView
            if (!isHiddenView(decorView)) {
                hide(decorView)
            } else {
                val recyclerView = findSheetChild<AdvancedRecyclerView>(decorView, R.id.recycler_view_bottom_sheet)
                recyclerView.visibility = View.INVISIBLE
                if (height > 0) {
                    recyclerView.layoutParams.height = height
                }

                recyclerView.layoutManager = ScrollNormalizeLinearLayoutManager(decorView.context, RecyclerView.VERTICAL, false)
                val builder = AdapterBuilder()
                builder.addHolder(viewType = R.layout.holder_bottom_sheet_item, listener = { holder ->
                    holder.itemView.findViewById<View>(R.id.v_divider).visibility = if (holder.currentPosition == 0) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<DefaultTextView>(R.id.tv_menu).text = holder.getItem() as CharSequence

                    holder.itemView.setOnClickListener(BlockClickListener(listener, holder, decorView))
                })
                recyclerView.adapter = builder.holderAdapter
                // Always true at this point, because the view was set INVISIBLE above and nothing
                // since has changed that, so a BottomSheetPostRunnable with argument 1 is always
                // posted.
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.post(BottomSheetPostRunnable(recyclerView, 1))
                }

                (recyclerView.adapter as? DiffListAdapter)?.update {
                    // Copies the strings into a new ArrayList of rows: an empty array gives no
                    // rows, and three strings give three rows.
                    it.insertItems(items = ArrayList(when {
                        items.isEmpty() -> emptyList()
                        items.size == 1 -> listOf(items[0])
                        else -> items.toMutableList()
                    }))
                }
                findSheetChild<View>(decorView, R.id.container_cancel).setOnClickListener(BottomSheetCloseListener(decorView, 2))
                collapse(decorView)
                // Stored after collapse, so the next hide, whether from a repeat show or a swipe,
                // dismisses this listener and clears it.
                this.listener = listener
            }
        }
    }
}
