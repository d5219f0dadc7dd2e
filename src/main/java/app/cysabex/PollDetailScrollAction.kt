/*
 * Runs a wrapped callback, then rebinds the first row of the poll detail activity's recycler view
 * whose view type is 5000.
 */
package app.cysabex

import android.content.Context
import app.callbacks.AdapterHelper
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class PollDetailScrollAction(
    private val callback: Ref.ObjectRef<() -> Unit>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        callback.element.invoke()
        // The context must be a PollDetailActivity or this cast throws ClassCastException.
        val activity = context as PollDetailActivity
        // AdapterHelper supplies the count for both this guard and the loop bound, and a count of
        // zero skips the search.
        if (AdapterHelper.getAdapterItemCount(activity.findViewById(R.id.recycler_view)) > 0) {
            for (i in 0 until AdapterHelper.getAdapterItemCount(activity.findViewById(R.id.recycler_view))) {
                if (activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.getItemViewType(i) == 5000) {
                    activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.notifyItemChanged(i)
                    break
                }
            }
        }
    }
}
