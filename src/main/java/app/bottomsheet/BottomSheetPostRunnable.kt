package app.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import animation.RecyclerFocusRunnable
import app.util.dpToPx

/**
 * Posted to a sheet's list while it is hidden, so the rows fade and slide in once the sheet has
 * been laid out. kind names the sheet: 0 alarm options, 1 menu.
 */
class BottomSheetPostRunnable(private val recyclerView: RecyclerView, private val kind: Int) : Runnable {
    override fun run() {
        RecyclerFocusRunnable(recyclerView, true, dpToPx(recyclerView.context, 20f)).run()
    }
}
